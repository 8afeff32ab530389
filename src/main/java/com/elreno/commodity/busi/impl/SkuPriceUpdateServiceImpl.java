/*
 * Applies a supplier's new price to a stored SKU and announces the change on a message queue.
 * skuPriceUpdate checks the supplier and external SKU IDs and looks up the SKU. It then derives
 * member and sale prices from the agreement price, and either updates the existing price row or
 * inserts a new one. The price rows read before the write go to sendMsg, so the message can carry
 * the previous agreement and market prices beside the new ones. An unknown SKU gets an
 * unsuccessful response, with no write and no message.
 */
package com.elreno.commodity.busi.impl;

import com.alibaba.fastjson.JSONObject;
import com.elreno.commodity.busi.SkuPriceUpdateService;
import com.elreno.commodity.busi.bo.SkuPriceUpdateReqBO;
import com.elreno.commodity.busi.bo.SkuPriceUpdateRspBO;
import com.elreno.commodity.dao.SkuMapper;
import com.elreno.commodity.dao.SkuPriceMapper;
import com.elreno.commodity.intfce.bo.PriceChangeConsumerBO;
import com.elreno.commodity.intfce.vo.PriceChangeConsumerVO;
import com.elreno.commodity.po.Sku;
import com.elreno.commodity.po.SkuPrice;
import com.ohaotian.plugin.base.exception.BusinessException;
import com.ohaotian.plugin.mq.proxy.ProxyMessage;
import com.ohaotian.plugin.mq.proxy.ProxyMessageProducer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

public class SkuPriceUpdateServiceImpl implements SkuPriceUpdateService {

	private static final Logger logger = LoggerFactory.getLogger(SkuPriceUpdateServiceImpl.class);

	// 缓存调试级别
	private final boolean isDebugEnabled = logger.isDebugEnabled();
	/**
	 * The producer, topic and tag together address the price-change message; the topic and tag
	 * come from the SKU_PRICE_CHANGE_TOPIC and SKU_PRICE_CHANGE_TAG properties.
	 */
	@Resource(name = "priceChangeServiceProducer")
	private ProxyMessageProducer producer;
	@Value("${SKU_PRICE_CHANGE_TOPIC}")
	private String topicName;
	@Value("${SKU_PRICE_CHANGE_TAG}")
	private String tagName;

	
	
	/**
	 * Both mappers are injected through the setters below, not by annotation, so the bean
	 * definition must wire them before skuPriceUpdate runs.
	 */
	private SkuMapper skuMapper;

	private SkuPriceMapper skuPriceMapper;

	public void setSkuMapper(SkuMapper skuMapper) {
		this.skuMapper = skuMapper;
	}
	
	public void setSkuPriceMapper(SkuPriceMapper skuPriceMapper) {
		this.skuPriceMapper = skuPriceMapper;
	}

	@Override
	public SkuPriceUpdateRspBO skuPriceUpdate(SkuPriceUpdateReqBO skuPriceUpdateReqBO) {
		// isDebugEnabled is read once when the instance is built, so a later log-level change does
		// not turn this logging on or off.
		if (isDebugEnabled) {
			logger.debug("定时任务商品价格变更业务服务入参：" + skuPriceUpdateReqBO.toString());
		}
		// 非空判断
		if (null == skuPriceUpdateReqBO.getSupplierId()) {
			throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "单品状态变更日志业务服务供应商ID[supplierId]不能为空");
		}
		if (null == skuPriceUpdateReqBO.getExtSkuId()) {
			throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "单品状态变更日志业务服务供应商ID[extSkuId]不能为空");
		}
		// Any exception from the lookup, the price calculation or the write is logged and rethrown
		// as a generic business error, so callers see only RSP_CODE_BUSI_SERVICE_ERROR.
		try {
			SkuPriceUpdateRspBO skuPriceUpdateRspBO = new SkuPriceUpdateRspBO();
			Sku oldSku = skuMapper.selectByExtSkuIdAndSupplierId(skuPriceUpdateReqBO.getExtSkuId(),skuPriceUpdateReqBO.getSupplierId());
			// An unknown SKU is reported through the response, not by an exception, and nothing is
			// written or sent.
			if(null == oldSku){
				skuPriceUpdateRspBO.setIsSuccess(false);
				skuPriceUpdateRspBO.setResultMsg("供应商[" + skuPriceUpdateReqBO.getSupplierId() + "]的商品[" + skuPriceUpdateReqBO.getExtSkuId() + "]在库中不存在");
			}else{
				// SKU存在时，已有销售价格则修改，没有则新增一条销售价格
				List<SkuPrice> skuPrices = skuPriceMapper.selectBySkuId(oldSku.getSkuId(),oldSku.getSupplierId());
				SkuPrice skuPrice = new SkuPrice();
				skuPrice.setSkuId(oldSku.getSkuId());
				skuPrice.setSupplierId(skuPriceUpdateReqBO.getSupplierId());
				skuPrice.setAgreementPrice(skuPriceUpdateReqBO.getAgreementPrice());
				skuPrice.setMarketPrice(skuPriceUpdateReqBO.getMarketPrice());
				//协议价× 1.04
				if(1L == skuPriceUpdateReqBO.getSupplierId()){
					Double price = skuPriceUpdateReqBO.getAgreementPrice()*1.04;
					skuPrice.setMemberPrice(price.longValue());
					skuPrice.setSalePrice(price.longValue());
				}else{
					Double price = skuPriceUpdateReqBO.getAgreementPrice()*1.04;
					skuPrice.setMemberPrice(price.longValue());
					skuPrice.setSalePrice(price.longValue());
				}
                // The list read before the write picks the path. A non-empty list means a row
                // exists and is updated by SKU ID. Otherwise a new row is inserted with a creation
                // time, currency type 0 and delete flag 0.
                if (!skuPrices.isEmpty()) {
					skuPrice.setUpdateTime(new Date());
					skuPriceMapper.updateBySkuIdKey(skuPrice);
				}else{
					skuPrice.setCreateTime(new Date());
					skuPrice.setCurrencyType(0);
					skuPrice.setIsDelete(0);
					skuPriceMapper.insertSelective(skuPrice);
				}
				// Success is set before sending because sendMsg catches its own errors, so a
				// failed message never changes this result.
				skuPriceUpdateRspBO.setIsSuccess(true);
				// 新增或修改之后发送商品价格变更消息到消费者服务
				sendMsg(skuPriceUpdateReqBO,skuPrices);
			}
			return skuPriceUpdateRspBO;
		} catch (Exception e) {
			logger.error("定时任务商品价格变更业务服务失败" + e);
			throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "定时任务商品价格变更业务服务失败");
		}
	}

	/**
	 * Builds a one-SKU price-change payload from the request's prices, stamps it with the current
	 * time and sends it one-way as JSON. The first pre-write price row, if any, supplies the
	 * previous prices, so a newly inserted price carries none. Send errors are only logged.
	 */
	private void sendMsg(SkuPriceUpdateReqBO skuPriceUpdateReqBO, List<SkuPrice> skuPrices){
		try{
			PriceChangeConsumerBO priceChangeConsumerBO = new PriceChangeConsumerBO();
			List<PriceChangeConsumerVO> skus = new ArrayList<>();
			PriceChangeConsumerVO priceChangeConsumerVO = new PriceChangeConsumerVO();
			priceChangeConsumerVO.setAgreementPrice(skuPriceUpdateReqBO.getAgreementPrice());
			priceChangeConsumerVO.setExtSkuId(skuPriceUpdateReqBO.getExtSkuId());
			priceChangeConsumerVO.setMarketPrice(skuPriceUpdateReqBO.getMarketPrice());
			priceChangeConsumerVO.setCreateTime(new Date());
            if (!skuPrices.isEmpty()) {
				priceChangeConsumerVO.setPreAgreementPrice(skuPrices.get(0).getAgreementPrice());
				priceChangeConsumerVO.setPreMarketPrice(skuPrices.get(0).getMarketPrice());
			}
			skus.add(priceChangeConsumerVO);
			priceChangeConsumerBO.setSkus(skus);
			priceChangeConsumerBO.setSupplierId(skuPriceUpdateReqBO.getSupplierId());
			producer.sendOneway(new ProxyMessage(topicName, tagName,JSONObject.toJSONString(priceChangeConsumerBO)));
		}catch (Exception e){
			logger.error("定时任务商品价格变更业务服务发送商品价格变更日志消费者服务消息失败"+e);
		}

	}
}
