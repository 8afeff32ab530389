/*
 * MyBatis annotation mapper for the sku table: two single-row lookups and a partial update. Every
 * statement also matches on supplier_id, so a sku is only read or changed within its supplier.
 */
package com.elreno.commodity.dao;

import com.elreno.commodity.po.Sku;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

public interface SkuMapper {

	/**
	 * Maps to one Sku, or null when nothing matches; MyBatis throws if more than one row matches.
	 */
	@Select("SELECT * FROM sku WHERE ext_sku_id = #{extSkuId} AND supplier_id = #{supplierId}")
	Sku selectByExtSkuIdAndSupplierId(@Param("extSkuId") String extSkuId, @Param("supplierId") Long supplierId);

	/**
	 * Also filters on sku_location, so a sku at another location reads as null.
	 */
	@Select("SELECT * FROM sku WHERE sku_id = #{skuId} AND supplier_id = #{supplierId} AND sku_location = #{skuLocation}")
	Sku selDetByIdASupIdALoc(@Param("skuId") Long skuId, @Param("supplierId") Long supplierId, @Param("skuLocation") Integer skuLocation);

	/**
	 * Each <if> drops a column whose field is null. supplier_id comes from the second argument,
	 * not the Sku. Returns the matched row count, 0 when nothing matches.
	 */
	@Update("<script>UPDATE sku <set>"
			+ "<if test='sku.skuStatus != null'>sku_status = #{sku.skuStatus},</if>"
			+ "<if test='sku.updateLoginId != null'>update_login_id = #{sku.updateLoginId},</if>"
			+ "<if test='sku.updateTime != null'>update_time = #{sku.updateTime},</if>"
			+ "</set> WHERE sku_id = #{sku.skuId} AND supplier_id = #{supplierId}</script>")
	int updateByPrimaryKeySelective(@Param("sku") Sku sku, @Param("supplierId") Long supplierId);
}
