/*
 * Response for cart creation whose body is checked only for null; no field is parsed from it.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;

public class CartCreateResponse extends PlayResponse {
    private static final long serialVersionUID = 1L;
    
    public CartCreateResponse(){
        super();
    }
    @Override
    public void parseResonseData() {
        if(null == getBodyContent()) {
            return;
        }
    }
}
