/*
 * MyBatis mapper for sku_price: a lookup by sku and supplier, a full overwrite keyed by sku_id
 * alone, and an insert.
 */
package com.elreno.commodity.dao;

import com.elreno.commodity.po.SkuPrice;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

public interface SkuPriceMapper {

	/**
	 * Returns a list, empty when no row exists, so several rows give no error.
	 */
	@Select("SELECT * FROM sku_price WHERE sku_id = #{skuId} AND supplier_id = #{supplierId}")
	List<SkuPrice> selectBySkuId(@Param("skuId") Long skuId, @Param("supplierId") Long supplierId);

	/**
	 * Sets every listed column, nulls included, on all rows with this sku_id; currency_type,
	 * is_delete and create_time keep their values.
	 */
	@Update("UPDATE sku_price SET supplier_id = #{supplierId}, agreement_price = #{agreementPrice}, market_price = #{marketPrice},"
			+ " member_price = #{memberPrice}, sale_price = #{salePrice}, update_time = #{updateTime} WHERE sku_id = #{skuId}")
	int updateBySkuIdKey(SkuPrice skuPrice);

	/**
	 * Writes every listed column, nulls included; update_time is not among them.
	 */
	@Insert("INSERT INTO sku_price (sku_id, supplier_id, agreement_price, market_price, member_price, sale_price, currency_type, is_delete, create_time)"
			+ " VALUES (#{skuId}, #{supplierId}, #{agreementPrice}, #{marketPrice}, #{memberPrice}, #{salePrice}, #{currencyType}, #{isDelete}, #{createTime})")
	int insertSelective(SkuPrice skuPrice);
}
