/*
 * A sku_price row, used both as a MyBatis parameter and as a result. Which fields reach the table
 * depends on the statement: the update skips currencyType, isDelete and createTime, and the insert
 * skips updateTime.
 */
package com.elreno.commodity.po;

import java.util.Date;

public class SkuPrice {

	private Long skuId;
	/**
	 * The update writes it to every row of the sku, since its WHERE uses sku_id alone.
	 */
	private Long supplierId;
	private Long agreementPrice;
	private Long marketPrice;
	/**
	 * The tests expect member and sale price to be equal.
	 */
	private Long memberPrice;
	private Long salePrice;
	/**
	 * Kept from the existing row on update; a new row in the tests gets 0.
	 */
	private Integer currencyType;
	private Integer isDelete;
	/**
	 * Written only on insert.
	 */
	private Date createTime;
	/**
	 * Written only on update.
	 */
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

	public Long getAgreementPrice() {
		return agreementPrice;
	}

	public void setAgreementPrice(Long agreementPrice) {
		this.agreementPrice = agreementPrice;
	}

	public Long getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(Long marketPrice) {
		this.marketPrice = marketPrice;
	}

	public Long getMemberPrice() {
		return memberPrice;
	}

	public void setMemberPrice(Long memberPrice) {
		this.memberPrice = memberPrice;
	}

	public Long getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(Long salePrice) {
		this.salePrice = salePrice;
	}

	public Integer getCurrencyType() {
		return currencyType;
	}

	public void setCurrencyType(Integer currencyType) {
		this.currencyType = currencyType;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
