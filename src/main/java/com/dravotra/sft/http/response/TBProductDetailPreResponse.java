/*
 * Pulls the item description API address out of a raw product page body by plain string cutting
 * around the "apiItemDesc" key, and stores it for getDesclApiUrl.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

public class TBProductDetailPreResponse extends PlayResponse{
    private static final long serialVersionUID = 1L;
    private static final String TAG = TBProductDetailPreResponse.class.getSimpleName();
    
    private String desclApiUrl;

    @Override
    public void parseResonseData() {
        if (getBodyContent() != null) {
            try {
                String body = getBodyContent();
                Logger.d(TAG, "body:" + body);
                
                // For {"apiItemDesc":"abc","k":1} this skips the key plus the three characters ":"
                // and leaves abc","k":1}; if the key is absent, indexOf gives -1 and the cut
                // starts at index 13 instead of throwing.
                body = body.substring(body.indexOf("apiItemDesc") + "apiItemDesc".length() + 3);//跳过键名和后面的三个字符
                // With no closing quote, indexOf gives -1 and substring throws; the catch keeps
                // desclApiUrl at its earlier value.
                body = body.substring(0, body.indexOf("\""));//去掉后面多余的字符
                Logger.i(TAG, "apiItemDesc:" + body);
                desclApiUrl = body;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getDesclApiUrl() {
        return desclApiUrl;
    }
}
