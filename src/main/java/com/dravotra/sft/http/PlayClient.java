/*
 * Contract for running a PlayRequest and getting back its typed PlayResponse, together with the
 * Apache HTTP client it builds on. BaseHttpClient is implicitly static as a member of an
 * interface.
 */
package com.dravotra.sft.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public interface PlayClient {

	<T extends PlayResponse> T execute(PlayRequest<T> request);

	/**
	 * 每次请求新建一个；不自动解压，WebUtils 按 Content-Encoding 自行处理 gzip
	 */
	class BaseHttpClient extends DefaultHttpClient {
		/** 连接与读取超时，毫秒 **/
		private static final int TIMEOUT = 20 * 1000;

		public BaseHttpClient() {
			super(createParams());
		}

		private static HttpParams createParams() {
			HttpParams params = new BasicHttpParams();
			// The same limit applies to connecting and to each socket read, so a transfer that
			// stalls fails after 20 seconds without data.
			HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, TIMEOUT);
			return params;
		}
	}
}
