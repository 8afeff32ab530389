/*
 * Contract for changing one SKU's agreement and market prices from a request bean.
 */
package com.elreno.commodity.busi;

import com.elreno.commodity.busi.bo.SkuPriceUpdateReqBO;
import com.elreno.commodity.busi.bo.SkuPriceUpdateRspBO;

public interface SkuPriceUpdateService {

	SkuPriceUpdateRspBO skuPriceUpdate(SkuPriceUpdateReqBO skuPriceUpdateReqBO);
}
