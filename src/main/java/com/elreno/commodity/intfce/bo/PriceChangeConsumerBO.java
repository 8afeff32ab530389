/*
 * Price-change message body: one supplierId and a list of per-sku entries; the price tests read
 * the first entry of skus.
 */
package com.elreno.commodity.intfce.bo;

import java.util.List;
import com.elreno.commodity.intfce.vo.PriceChangeConsumerVO;

public class PriceChangeConsumerBO {

	private Long supplierId;
	private List<PriceChangeConsumerVO> skus;

	public Long getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}

	public List<PriceChangeConsumerVO> getSkus() {
		return skus;
	}

	public void setSkus(List<PriceChangeConsumerVO> skus) {
		this.skus = skus;
	}
}
