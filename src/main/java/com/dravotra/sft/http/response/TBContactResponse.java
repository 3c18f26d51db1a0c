/*
 * Cuts an HTML fragment out of the raw body by string search, and reports success only when the
 * fragment holds both expected labels.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

public class TBContactResponse extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = TBContactResponse.class.getSimpleName();

	private boolean success;
	private String contactHtml;
	@Override
	public void parseResonseData() {
		if (getBodyContent() != null) {
			try {
				String body = getBodyContent();
				// cut the HTML fragment from after the address heading up to the closing div
				int indexOf = body.indexOf("收货地址信息");
				// Skips 14 characters from the start of the heading, which are its 6 characters
				// plus 8 more. With no heading, indexOf gives -1 and the cut starts at offset 13.
				body = body.substring(indexOf+14);
				body = body.substring(0,body.indexOf("</div>")+6);
				// Out-of-range cuts on short bodies throw and are caught below as Exception.
				// success is only ever set to true here and is never reset by a failed parse.
				if (body.contains("收货地址") && body.contains("收货人")) {
					success = true;
					contactHtml = body;
				}
			} catch (Exception e) {
				Logger.w(TAG, "e:" + e.getMessage());
			}
		}
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getContactHtml() {
		return contactHtml;
	}

	public void setContactHtml(String contactHtml) {
		this.contactHtml = contactHtml;
	}
}
