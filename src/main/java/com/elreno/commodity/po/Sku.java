/*
 * Sku row as SkuMapper reads it and as the input to its partial update; selected columns that have
 * no field here, such as ext_sku_id, are dropped.
 */
package com.elreno.commodity.po;

import java.util.Date;

public class Sku {

	private Long skuId;
	private Long supplierId;
	/**
	 * Leave it null to keep the column unchanged in updateByPrimaryKeySelective; the two update
	 * fields below behave the same.
	 */
	private Integer skuStatus;
	private Long updateLoginId;
	private Date updateTime;

	public Long getSkuId() {
		return skuId;
	}

	public void setSkuId(Long skuId) {
		this.skuId = skuId;
	}

	public Long getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}

	public Integer getSkuStatus() {
		return skuStatus;
	}

	public void setSkuStatus(Integer skuStatus) {
		this.skuStatus = skuStatus;
	}

	public Long getUpdateLoginId() {
		return updateLoginId;
	}

	public void setUpdateLoginId(Long updateLoginId) {
		this.updateLoginId = updateLoginId;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
