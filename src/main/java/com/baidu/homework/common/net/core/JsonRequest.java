/*
 * Sends a Volley request whose body is the input's JSON encoded as UTF-8. For POST, prepareUrl
 * builds the URL once from the input plus common parameters, and the overridden setUrl filters it
 * and marks it prepared. getBody, getBodyContentType and getParamsEncoding share one charset
 * constant, so the body bytes match the declared content type.
 */
package com.baidu.homework.common.net.core;

import com.android.volley.Response;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetController;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.UnsupportedEncodingException;

public class JsonRequest<T> extends HWRequest<T>{
	private static final String PROTOCOL_CHARSET = "utf-8";
	/**
	 * Yields "application/json; charset=utf-8".
	 */
	private static final String PROTOCOL_CONTENT_TYPE = String.format("application/json; charset=%s", PROTOCOL_CHARSET);

	public JsonRequest(InputBase inputBase, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(inputBase, null, null, null, listener, errorListener);
	}
	
	@Override
	public byte[] getBody() {
		byte[] result = null;
		try {
			result = mInputBase.getJsonBody().getBytes(getParamsEncoding());
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
		}
		return result;
	}
	
	@Override
	public void prepareUrl() {
		if (!urlPrepared) {
			// method 1 is POST
			if (getMethod() == 1 && mInputBase != null) {
				String url = mInputBase.toString();
				url = Net.appendUniqueCommonParamsForUrl(url, null);
				setUrl(url);
			}
		}
		// Reset on every call, even when the URL was already prepared.
		rawResponse = "";
	}
	
	@Override
	public void setUrl(String url) throws IllegalStateException { 
		url = NetController.filterUrl(url);
		// Any later prepareUrl call skips the rebuild because this flag is set.
		urlPrepared = true;
		super.setUrlForJsonPost(url);
	}

	@Override
	public String getBodyContentType() {
		return PROTOCOL_CONTENT_TYPE;
	}

	@Override
	public String getParamsEncoding() {
		return PROTOCOL_CHARSET;
	}
}
