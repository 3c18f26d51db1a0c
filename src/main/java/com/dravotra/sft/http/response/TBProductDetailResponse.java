/*
 * Unwraps a script body of the form var desc='...'; into plain HTML text by removing escapes and
 * the surrounding assignment, and stores it for getHtmlCode.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

public class TBProductDetailResponse extends PlayResponse{
    private static final long serialVersionUID = 1L;
    private static final String TAG = TBProductDetailResponse.class.getSimpleName();
    
    private String htmlCode;

    @Override
    public void parseResonseData() {
        if (getBodyContent() != null) {
            try {
                String body = getBodyContent();
                // The regex matches a backslash followed by n and turns it into a real newline; it
                // must run before the next line strips every backslash, or the escape would become
                // a bare "n".
                body = body.replaceAll("\\\\n", "\n");
                body = body.replace("\\", "");//去除这些看着就烦的特殊符号
                body = body.replaceFirst("var desc='", "");
                //最后一个分号要去掉，所以逆转解决
                body = new StringBuffer(body).reverse().toString().replaceFirst(";'", "");
                body = new StringBuffer(body).reverse().toString();
                htmlCode = body;
                
                Logger.d(TAG, "body:" + body);
            } catch (Exception e) {
                Logger.w(TAG, "e:" + e.getMessage());
            }
        }
    }

    public String getHtmlCode() {
        return htmlCode;
    }
}
