/*
 * Response whose parseResonseData ignores the body entirely, keeping no state of its own.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;

public class DeviceAnalyResponse extends PlayResponse{

    private static final long serialVersionUID = 1L;

    @Override
    public void parseResonseData() {
    }

}
