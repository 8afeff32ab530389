/*
 * Runs one service from the command line: args[0] picks the price-update or on-shelf bean, args[1]
 * is that service's request as JSON, and the response is printed as JSON before the try block
 * closes the context.
 */
package com.elreno.commodity;

import com.alibaba.fastjson.JSON;
import com.elreno.commodity.busi.SkuPriceUpdateService;
import com.elreno.commodity.busi.SkuRecoOnShelfService;
import com.elreno.commodity.busi.bo.SkuPriceUpdateReqBO;
import com.elreno.commodity.busi.bo.SkuRecoOnShelfReqBO;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CommodityMain {

	public static void main(String[] args) {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml")) {
			Object rsp;
			if ("skuPriceUpdate".equals(args[0])) {
				rsp = context.getBean(SkuPriceUpdateService.class).skuPriceUpdate(JSON.parseObject(args[1], SkuPriceUpdateReqBO.class));
			} else if ("skuRecoOnShelf".equals(args[0])) {
				rsp = context.getBean(SkuRecoOnShelfService.class).skuRecoOnShelf(JSON.parseObject(args[1], SkuRecoOnShelfReqBO.class));
			} else {
				// An unknown service name fails here, after the context has already started.
				throw new IllegalArgumentException("unknown service: " + args[0]);
			}
			System.out.println(JSON.toJSONString(rsp));
		}
	}
}
