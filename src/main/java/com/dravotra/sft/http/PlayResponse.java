/*
 * Base for server replies: the setters store the raw body and status code, and each subclass
 * implements parseResonseData to read its own fields from bodyContent.
 */
package com.dravotra.sft.http;

import java.io.Serializable;

/**
 * 服务器应答：原始报文与状态码，由子类解析
 */
public abstract class PlayResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String bodyContent;
	private int statusCode;

	public String getBodyContent() {
		return bodyContent;
	}

	public void setBodyContent(String bodyContent) {
		this.bodyContent = bodyContent;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	/** 解析 bodyContent **/
	public abstract void parseResonseData();

	@Override
	public String toString() {
		// Includes the whole body, so logging a large response prints all of it.
		return getClass().getSimpleName() + " [statusCode=" + statusCode + ", bodyContent=" + bodyContent + "]";
	}
}
