/*
 * Response for an analysis call whose body is only checked for null; parseResonseData reads
 * nothing from it and keeps no parsed state of its own.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;

public class AnalysisFavoriteResponse extends PlayResponse {

    private static final long serialVersionUID = 1L;
    
    private static final String TAG = AnalysisFavoriteResponse.class.getSimpleName();

    public AnalysisFavoriteResponse(){
        super();
    }
    
    @Override
    public void parseResonseData() {
        if(null == getBodyContent()) {
            return;
        }
        
    }

}
