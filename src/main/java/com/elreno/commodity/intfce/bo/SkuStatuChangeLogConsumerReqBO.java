/*
 * Status change-log body: the operator, the state before and after, a comment text, a random
 * string and a nested supplier with its sku ids.
 */
package com.elreno.commodity.intfce.bo;

import com.elreno.commodity.intfce.vo.SkuStatuChangeLogConsumerVO;

public class SkuStatuChangeLogConsumerReqBO {

	private Long operatorId;
	private Integer preState;
	/**
	 * The on-shelf test expects SKU_STATUS_SHELVED here in the first state message.
	 */
	private Integer postState;
	/**
	 * The on-shelf test expects a fixed text here in that same message.
	 */
	private String approveComments;
	private String randomStr;
	private SkuStatuChangeLogConsumerVO sku;

	public Long getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(Long operatorId) {
		this.operatorId = operatorId;
	}

	public Integer getPreState() {
		return preState;
	}

	public void setPreState(Integer preState) {
		this.preState = preState;
	}

	public Integer getPostState() {
		return postState;
	}

	public void setPostState(Integer postState) {
		this.postState = postState;
	}

	public String getApproveComments() {
		return approveComments;
	}

	public void setApproveComments(String approveComments) {
		this.approveComments = approveComments;
	}

	public String getRandomStr() {
		return randomStr;
	}

	public void setRandomStr(String randomStr) {
		this.randomStr = randomStr;
	}

	public SkuStatuChangeLogConsumerVO getSku() {
		return sku;
	}

	public void setSku(SkuStatuChangeLogConsumerVO sku) {
		this.sku = sku;
	}
}
