/*
 * Base for JSON-backed models: initWithJson walks each key of a JSONObject and hands it to the
 * subclass hook initParamWithJsonAndKey.
 */
package com.dravotra.sft.db.model;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PlayObject implements Serializable {

    private static final long serialVersionUID = 1L;
    int                       identifer;

    public void initWithJson(JSONObject data) {
        if (data != null) {
            Iterator<String> keysItr = data.keys();

            while (keysItr.hasNext()) {
                String key = keysItr.next();
                // A failure on one key is discarded so the remaining keys still load; null data
                // leaves every field at its default.
                try {
                    initParamWithJsonAndKey(data, key);
                } catch (Exception e) {
                }
            }
        }
    }

    public abstract void initParamWithJsonAndKey(JSONObject data, String key) throws JSONException;

    public int getIdentifer() {
        return identifer;
    }

    public void setIdentifer(int identifer) {
        this.identifer = identifer;
    }

}
