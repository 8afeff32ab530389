// Stand-in for the plugin library's message-queue message, which no registry serves.
package com.ohaotian.plugin.mq.proxy;

public class ProxyMessage {

	private final String topic;
	private final String tag;
	private final String body;

	public ProxyMessage(String topic, String tag, String body) {
		this.topic = topic;
		this.tag = tag;
		this.body = body;
	}

	public String getTopic() {
		return topic;
	}

	public String getTag() {
		return tag;
	}

	public String getBody() {
		return body;
	}
}
