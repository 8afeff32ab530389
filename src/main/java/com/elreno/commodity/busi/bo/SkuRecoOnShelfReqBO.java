/*
 * Request for the on-shelf service, bound from JSON by field name.
 */
package com.elreno.commodity.busi.bo;

public class SkuRecoOnShelfReqBO {

	private Long supplierId;
	private Long skuId;
	/**
	 * Required: the tests expect a BusinessException when it is omitted.
	 */
	private Long approveId;
	/**
	 * Written to the sku row as update_login_id.
	 */
	private Long userId;
	/**
	 * Optional: two of the tests leave it out.
	 */
	private String userName;

	public Long getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}

	public Long getSkuId() {
		return skuId;
	}

	public void setSkuId(Long skuId) {
		this.skuId = skuId;
	}

	public Long getApproveId() {
		return approveId;
	}

	public void setApproveId(Long approveId) {
		this.approveId = approveId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
