/*
 * Price-update result; fastjson names the flag isSuccess after its getter.
 */
package com.elreno.commodity.busi.bo;

public class SkuPriceUpdateRspBO {

	/**
	 * Boxed, but the test helpers unbox it, so the service must never leave it null.
	 */
	private Boolean isSuccess;
	private String resultMsg;

	public Boolean getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(Boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
}
