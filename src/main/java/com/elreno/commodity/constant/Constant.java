/*
 * SKU status codes; the on-shelf service moves a sku from 6 to 3.
 */
package com.elreno.commodity.constant;

public class Constant {

	public static final Integer SKU_STATUS_SHELVED = 3;

	public static final Integer SKU_STATUS_SUPPLIER_RACK = 6;
}
