/*
 * Puts a SKU back to the shelved status after an approval, but only if it currently has the
 * supplier-rack status. skuRecoOnShelf checks the required IDs, confirms the current status
 * through isMatchState, writes the new status and then calls sendMsg with the outcome. sendMsg
 * publishes two messages on the SKU state topic, a status-change log and an approval status
 * update, and a third, an approval-log entry, on the approval topic. Each is marked as success or
 * failure. Messaging errors are logged and never change the service result.
 */
package com.elreno.commodity.busi.impl;

import com.alibaba.fastjson.JSONObject;
import com.elreno.commodity.busi.SkuRecoOnShelfService;
import com.elreno.commodity.busi.bo.SkuRecoOnShelfReqBO;
import com.elreno.commodity.busi.bo.SkuRecoOnShelfRspBO;
import com.elreno.commodity.constant.Constant;
import com.elreno.commodity.dao.SkuMapper;
import com.elreno.commodity.intfce.bo.ApproveSkuStateUpConReqBO;
import com.elreno.commodity.intfce.bo.CreateApproveConsumerReqBO;
import com.elreno.commodity.intfce.bo.SkuStatuChangeLogConsumerReqBO;
import com.elreno.commodity.intfce.vo.CreateApproveConsumerReqVO;
import com.elreno.commodity.intfce.vo.SkuStatuChangeLogConsumerVO;
import com.elreno.commodity.po.Sku;
import com.elreno.commodity.util.RandomGUIDUtil;
import com.ohaotian.commodity.config.TopicConfig;
import com.ohaotian.plugin.base.exception.BusinessException;
import com.ohaotian.plugin.mq.proxy.ProxyMessage;
import com.ohaotian.plugin.mq.proxy.ProxyMessageProducer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SkuRecoOnShelfServiceImpl implements SkuRecoOnShelfService {

	private static final Logger logger = LoggerFactory.getLogger(SkuRecoOnShelfServiceImpl.class);

	/**
	 * 缓存调试级别
	 */
	private final boolean isDebugEnabled = logger.isDebugEnabled();

	private SkuMapper skuMapper;
	
	/**
	 * TopicConfig supplies the topic and tag names for both the SKU state topic and the approval
	 * topic.
	 */
	@Resource
	TopicConfig topicConfig ;
	
	public void setSkuMapper(SkuMapper skuMapper) {
		this.skuMapper = skuMapper;
	}
	/**
	 * The approval-log producer sends only the third message; the state-change producer sends the
	 * first two.
	 */
	@Resource(name = "createApproveLogProducer")
	private ProxyMessageProducer createApproveLogProducer;
	
	@Resource(name = "skuStateChangeLogProducer")
	private ProxyMessageProducer skuStateChangeLogProducer;

	@Override
	public SkuRecoOnShelfRspBO skuRecoOnShelf(SkuRecoOnShelfReqBO skuRecoOnShelfReqBO) {
		logger.error("电子超市商品恢复上架业务服务入参：" + skuRecoOnShelfReqBO.toString());
		// 非空判断
		if (null == skuRecoOnShelfReqBO.getSupplierId()) {
			throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "电子超市商品恢复上架业务服务供应商ID[supplierId]不能为空");
		}
		if (null == skuRecoOnShelfReqBO.getSkuId()) {
			throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "电子超市商品恢复上架业务服务商品id[skuId]不能为空");
		}
		if (null == skuRecoOnShelfReqBO.getApproveId()) {
			throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "电子超市商品恢复上架业务服务审批id[approveId]不能为空");
		}
		// The status check runs before the try block. A SKU in the wrong status, or one the lookup
		// cannot return, fails with RSP_CODE_SKU_STATE_ERROR and sends no messages.
		if(!isMatchState(skuRecoOnShelfReqBO)){
			throw new BusinessException("RSP_CODE_SKU_STATE_ERROR", "所选商品不存在或者状态不正确");
		}
		
		try {
			Sku sku = new Sku();
			sku.setSkuId(skuRecoOnShelfReqBO.getSkuId());
			sku.setSupplierId(skuRecoOnShelfReqBO.getSupplierId());
			sku.setSkuStatus(Constant.SKU_STATUS_SHELVED);
			sku.setUpdateLoginId(skuRecoOnShelfReqBO.getUserId());
			sku.setUpdateTime(new Date());
			//按修改结果发送消息到 日志与审批处理
			int updateResult = skuMapper.updateByPrimaryKeySelective(sku,skuRecoOnShelfReqBO.getSupplierId());
			// The update is keyed by SKU and supplier, and exactly one affected row counts as
			// success. Zero rows sends failure messages that keep the supplier-rack status and
			// returns isSuccess false.
			if (1 == updateResult) {
				//发送消息到消费者日志服务
				sendMsg(skuRecoOnShelfReqBO,Constant.SKU_STATUS_SHELVED,true);
			}
			else{
				sendMsg(skuRecoOnShelfReqBO,Constant.SKU_STATUS_SUPPLIER_RACK,false);
			}
			SkuRecoOnShelfRspBO skuRecoOnShelfRspBO = new SkuRecoOnShelfRspBO();
			skuRecoOnShelfRspBO.setIsSuccess(1 == updateResult);
			return skuRecoOnShelfRspBO;
		} catch (Exception e) {
			logger.error("电子超市商品恢复上架业务服务失败" + e);
			// A failed write is still recorded as a failure through sendMsg before the generic
			// business error is thrown.
			sendMsg(skuRecoOnShelfReqBO,Constant.SKU_STATUS_SUPPLIER_RACK,false);
			throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "电子超市商品恢复上架业务服务失败");
		}
	}

	/**
	 * Returns true only when the row found for this SKU and supplier, queried with the fixed
	 * argument 2, has the supplier-rack status. Any exception during the lookup is logged and
	 * treated as no match, including the one raised when no row comes back and its status is read.
	 */
	private Boolean isMatchState(SkuRecoOnShelfReqBO skuRecoOnShelfReqBO){
		try{
			Sku sku = skuMapper.selDetByIdASupIdALoc(skuRecoOnShelfReqBO.getSkuId(),skuRecoOnShelfReqBO.getSupplierId(),2);
			if(Constant.SKU_STATUS_SUPPLIER_RACK.equals(sku.getSkuStatus())){
				return true;
			}
		}catch (Exception e){
			logger.error("电子超市商品恢复上架业务服务查询sku状态失败:"+e);
			return false;
		}
		return false;

	}

	/**
	 * Publishes three independent messages, each in its own try block so that one failed send does
	 * not stop the next. flag selects the success or failure content, and skuState is used only
	 * when flag is true.
	 */
	private void sendMsg(SkuRecoOnShelfReqBO skuRecoOnShelfReqBO,Integer skuState,Boolean flag){
		logger.error("电子超市商品恢复上架业务服务发送sku状态变更消息start,入参："+skuRecoOnShelfReqBO.toString()+"flag:"+flag+"skuState:"+skuState);


		try{
			//发送sku状态变更消息
			SkuStatuChangeLogConsumerReqBO skuStatuChangeLogConsumerReqBO = new SkuStatuChangeLogConsumerReqBO();
			skuStatuChangeLogConsumerReqBO.setOperatorId(skuRecoOnShelfReqBO.getUserId());
			// The previous status is always supplier-rack because isMatchState required it before
			// any update was tried.
			skuStatuChangeLogConsumerReqBO.setPreState(Constant.SKU_STATUS_SUPPLIER_RACK);
			// Each status-change and approval-log message gets a fresh random GUID as its
			// randomStr.
			skuStatuChangeLogConsumerReqBO.setRandomStr(RandomGUIDUtil.getRandomGUID());
			if(flag){
				skuStatuChangeLogConsumerReqBO.setPostState(skuState);
				skuStatuChangeLogConsumerReqBO.setApproveComments("更新成功");
			}
			else{
				// On failure the post state repeats supplier-rack, so the log shows the status as
				// unchanged together with the failure comment.
				skuStatuChangeLogConsumerReqBO.setPostState(Constant.SKU_STATUS_SUPPLIER_RACK);
				skuStatuChangeLogConsumerReqBO.setApproveComments("更新失败");
			}
			SkuStatuChangeLogConsumerVO skuStatuChangeLogConsumerVO= new SkuStatuChangeLogConsumerVO();
			List<Long> skuIds = new ArrayList<>();
			skuIds.add(skuRecoOnShelfReqBO.getSkuId());
			skuStatuChangeLogConsumerVO.setSkuIds(skuIds);
			skuStatuChangeLogConsumerVO.setSupplierId(skuRecoOnShelfReqBO.getSupplierId());
			skuStatuChangeLogConsumerReqBO.setSku(skuStatuChangeLogConsumerVO );
			logger.error("电子超市商品恢复上架业务服务发送sku状态变更消息skuStatuChangeLogConsumerReqBO:"+skuStatuChangeLogConsumerReqBO.toString());
			
			skuStateChangeLogProducer.sendOneway(new ProxyMessage(topicConfig.getSkuStateUpdateTopicName(), topicConfig.getSkuStateUpdateTagName(), JSONObject.toJSONString(skuStatuChangeLogConsumerReqBO))); 
		}catch (Exception e){
			e.printStackTrace();
			logger.error("电子超市商品恢复上架业务服务发送sku状态变更消息失败"+e);
		}
		
		try{
		//审批日志商品状态变更
			ApproveSkuStateUpConReqBO approveSkuStateUpConReqBO = new ApproveSkuStateUpConReqBO();
			// Unlike the other two messages, this one always reports the shelved status whatever
			// flag says. It goes through the state-change producer to the same topic and tag as
			// the status-change log.
			approveSkuStateUpConReqBO.setApproveId(skuRecoOnShelfReqBO.getApproveId());
			approveSkuStateUpConReqBO.setApproveSkuState(Constant.SKU_STATUS_SHELVED);
			approveSkuStateUpConReqBO.setSkuId(skuRecoOnShelfReqBO.getSkuId());
			approveSkuStateUpConReqBO.setSupplierId(skuRecoOnShelfReqBO.getSupplierId());
			approveSkuStateUpConReqBO.setUpdateLoginId(skuRecoOnShelfReqBO.getUserId());
			skuStateChangeLogProducer.sendOneway(new ProxyMessage(topicConfig.getSkuStateUpdateTopicName(), topicConfig.getSkuStateUpdateTagName(), JSONObject.toJSONString(approveSkuStateUpConReqBO)));
		}catch (Exception e){
			logger.error("电子超市商品恢复上架业务服务发送批日志商品状态变更消息失败"+e);
		}
		try{
			//审批日志新增
			CreateApproveConsumerReqBO createApproveConsumerReqBO = new CreateApproveConsumerReqBO();
			createApproveConsumerReqBO.setOperatorId(skuRecoOnShelfReqBO.getUserId());
			createApproveConsumerReqBO.setOperateType(0);
			createApproveConsumerReqBO.setApproveSkuState(Constant.SKU_STATUS_SHELVED);
			CreateApproveConsumerReqVO createApproveConsumerReqVO = new CreateApproveConsumerReqVO();
			List<Long> skuIds = new ArrayList<>();
			skuIds.add(skuRecoOnShelfReqBO.getSkuId());
			createApproveConsumerReqVO.setSkuIds(skuIds);
			createApproveConsumerReqVO.setSupplierId(skuRecoOnShelfReqBO.getSupplierId());
			createApproveConsumerReqBO.setSku(createApproveConsumerReqVO);
			createApproveConsumerReqBO.setOperatorName(skuRecoOnShelfReqBO.getUserName());
			createApproveConsumerReqBO.setRandomStr(RandomGUIDUtil.getRandomGUID());
			// In this message the success field is its only outcome marker: 1 when flag is true, 0
			// otherwise.
			if(flag){
				createApproveConsumerReqBO.setSuccess(1);
			}
			else{
				createApproveConsumerReqBO.setSuccess(0);
			}
			createApproveLogProducer.sendOneway(new ProxyMessage(topicConfig.getSkuApproveTopicName(), topicConfig.getSkuApproveTagName(), JSONObject.toJSONString(createApproveConsumerReqBO))); 
		}
		catch(Exception e){
			logger.error("电子超市商品恢复上架业务服务发送审批日志新增消息失败"+e);
		}
	}
}
