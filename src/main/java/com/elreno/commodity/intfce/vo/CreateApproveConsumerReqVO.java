/*
 * Same supplierId and skuIds keys as its parent, which it only extends.
 */
package com.elreno.commodity.intfce.vo;

public class CreateApproveConsumerReqVO extends SkuStatuChangeLogConsumerVO {
}
