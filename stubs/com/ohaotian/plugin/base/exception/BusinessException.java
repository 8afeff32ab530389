// Stand-in for the plugin library's business exception, which no registry serves.
package com.ohaotian.plugin.base.exception;

public class BusinessException extends RuntimeException {

	public BusinessException(String code, String message) {
		super(code + ": " + message);
	}
}
