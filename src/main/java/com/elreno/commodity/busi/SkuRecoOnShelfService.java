/*
 * Contract for putting one supplier SKU on shelf after approval, reporting success.
 */
package com.elreno.commodity.busi;

import com.elreno.commodity.busi.bo.SkuRecoOnShelfReqBO;
import com.elreno.commodity.busi.bo.SkuRecoOnShelfRspBO;

public interface SkuRecoOnShelfService {

	SkuRecoOnShelfRspBO skuRecoOnShelf(SkuRecoOnShelfReqBO skuRecoOnShelfReqBO);
}
