/*
 * Holds topic and tag names for the state-update and approval messages, injected from properties.
 * There are no setters, so the values exist only when Spring creates this class as a bean; a plain
 * new leaves them null.
 */
package com.ohaotian.commodity.config;

import org.springframework.beans.factory.annotation.Value;

public class TopicConfig {

	@Value("${SKU_STATE_UPDATE_TOPIC}")
	private String skuStateUpdateTopicName;
	@Value("${SKU_STATE_UPDATE_TAG}")
	private String skuStateUpdateTagName;
	@Value("${SKU_APPROVE_TOPIC}")
	private String skuApproveTopicName;
	@Value("${SKU_APPROVE_TAG}")
	private String skuApproveTagName;

	public String getSkuStateUpdateTopicName() {
		return skuStateUpdateTopicName;
	}

	public String getSkuStateUpdateTagName() {
		return skuStateUpdateTagName;
	}

	public String getSkuApproveTopicName() {
		return skuApproveTopicName;
	}

	public String getSkuApproveTagName() {
		return skuApproveTagName;
	}
}
