/*
 * Reads a JSON object body and handles only the keys category, brand and price. Each value is
 * split on the pipe character, and the pieces become a list stored under that key in catogories.
 * Other keys are ignored, and getCatogories returns the map held in the field.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassifiedResponse extends PlayResponse {

    private static final long serialVersionUID = 1L;
    
    private static final String TAG = ClassifiedResponse.class.getSimpleName();
    
    /**
     * Created with the object, so getCatogories never returns null. A repeated parse overwrites
     * entries per key but keeps keys from earlier bodies.
     */
    private HashMap<String, List<String>> catogories = new HashMap<String, List<String>>();
    
    @Override
    public void parseResonseData() {
        if(null == getBodyContent()) {
            return;
        }
        
        try {
            
            JSONObject rootJsonObject = new JSONObject(getBodyContent());
            Iterator<String> keysIterator = rootJsonObject.keys();
            while (keysIterator.hasNext()) {
                String key = keysIterator.next();
                if("category".equals(key)||"brand".equals(key)||"price".equals(key)) {
                    // Each key has its own try, so a value that getString rejects skips only that
                    // key and the loop goes on.
                    try {
                        String tagsString = rootJsonObject.getString(key);
                        List<String> tagList = new ArrayList<String>();
                        // The pipe is escaped because split takes a regex. For example, "a|b||c"
                        // gives a, b, an empty tag and c, while "a|b|" gives only a and b, since
                        // trailing empties are dropped.
                        String[] tagArray = tagsString.split("\\|");
                        if(tagArray != null){ 
                            for(int i = 0; i < tagArray.length; i++) {
                                Logger.i(TAG, "key:" + key + " value:" + tagArray[i]);
                                tagList.add(tagArray[i]);
                            }
                        }   
                        catogories.put(key, tagList); 
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }                       
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }       
        
    }

    public HashMap<String, List<String>> getCatogories() {
        return catogories;
    }
    
    
}
