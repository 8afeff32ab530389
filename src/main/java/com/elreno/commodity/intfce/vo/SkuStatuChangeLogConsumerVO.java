/*
 * Nested sku block in state and approval messages: one supplier and the ids of the skus the
 * message covers.
 */
package com.elreno.commodity.intfce.vo;

import java.util.List;

public class SkuStatuChangeLogConsumerVO {

	private Long supplierId;
	private List<Long> skuIds;

	public Long getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}

	public List<Long> getSkuIds() {
		return skuIds;
	}

	public void setSkuIds(List<Long> skuIds) {
		this.skuIds = skuIds;
	}
}
