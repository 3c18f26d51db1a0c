/*
 * Turns a topic list body, which must be a top-level JSON array, into Topic objects, one per
 * element in array order, and stores the list for getTopics.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.db.model.Topic;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应话题列表
 * */
public class TopicsResponse extends PlayResponse {
    private static final long serialVersionUID = 1L;
    private static final String TAG = TopicsResponse.class.getSimpleName();
    private List<Topic> topics;
    
    @Override
    public void parseResonseData() {
        if(getBodyContent() != null) {
            try {
                JSONArray rootJsonArray = new JSONArray(getBodyContent());
                // Built in a local list that hides the field and is stored only after the whole
                // loop, so a failure partway leaves the earlier list in place rather than a
                // partial one.
                List<Topic> topics = new ArrayList<Topic>();
                
                for(int i=0; i<rootJsonArray.length(); i++) {
                    JSONObject orderJsonObject = rootJsonArray.getJSONObject(i);
                    topics.add(new Topic(orderJsonObject));
                }
                
                setTopics(topics);
            } catch (JSONException e) {
                Logger.w(TAG, "e:" + e.getMessage());
            }
        }
    }

    /**
     * Null until a parse succeeds or setTopics is called; an empty array gives an empty list, not
     * null.
     */
    public List<Topic> getTopics() {
        return topics;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }
}
