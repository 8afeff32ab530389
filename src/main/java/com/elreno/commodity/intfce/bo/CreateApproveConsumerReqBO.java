/*
 * Message body with operator details, an operation type, an approval state, a success code and a
 * random string, plus a nested sku block naming one supplier and a list of sku ids.
 */
package com.elreno.commodity.intfce.bo;

import com.elreno.commodity.intfce.vo.CreateApproveConsumerReqVO;

public class CreateApproveConsumerReqBO {

	private Long operatorId;
	private String operatorName;
	private Integer operateType;
	private Integer approveSkuState;
	/**
	 * An Integer code rather than a boolean; the on-shelf test expects 1 in the approval message.
	 */
	private Integer success;
	private String randomStr;
	/**
	 * The nested type only inherits supplierId and skuIds, so one body can cover several skus of a
	 * single supplier.
	 */
	private CreateApproveConsumerReqVO sku;

	public Long getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(Long operatorId) {
		this.operatorId = operatorId;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public Integer getOperateType() {
		return operateType;
	}

	public void setOperateType(Integer operateType) {
		this.operateType = operateType;
	}

	public Integer getApproveSkuState() {
		return approveSkuState;
	}

	public void setApproveSkuState(Integer approveSkuState) {
		this.approveSkuState = approveSkuState;
	}

	public Integer getSuccess() {
		return success;
	}

	public void setSuccess(Integer success) {
		this.success = success;
	}

	public String getRandomStr() {
		return randomStr;
	}

	public void setRandomStr(String randomStr) {
		this.randomStr = randomStr;
	}

	public CreateApproveConsumerReqVO getSku() {
		return sku;
	}

	public void setSku(CreateApproveConsumerReqVO sku) {
		this.sku = sku;
	}
}
