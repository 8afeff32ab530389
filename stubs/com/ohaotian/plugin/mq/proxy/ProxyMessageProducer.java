// Stand-in for the plugin library's message-queue producer and its broker, which no registry
// serves: it logs each message and returns.
package com.ohaotian.plugin.mq.proxy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProxyMessageProducer {

	private static final Logger logger = LoggerFactory.getLogger(ProxyMessageProducer.class);

	public void sendOneway(ProxyMessage message) {
		logger.info("topic={} tag={} body={}", message.getTopic(), message.getTag(), message.getBody());
	}
}
