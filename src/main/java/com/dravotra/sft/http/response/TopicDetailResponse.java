/*
 * Builds one list from a topic detail body: index 0 is the Topic built from the root object and
 * each later index is a TopicComment built from one element of "replies", in array order. Callers
 * read both through getComments, so they must skip or special-case the first element.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.db.model.PlayObject;
import com.dravotra.sft.db.model.Topic;
import com.dravotra.sft.db.model.TopicComment;
import com.dravotra.sft.http.PlayResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 响应话题明细，包括话题和评论
 * */
public class TopicDetailResponse extends PlayResponse {
    private static final long serialVersionUID = 1L;
    private static final String TAG = TopicDetailResponse.class.getSimpleName();
    private List<PlayObject> topicAndComments = new ArrayList<PlayObject>();
    
    @Override
    public void parseResonseData() {
        if(getBodyContent() != null) {
            try {  
                JSONObject jsonObject = new JSONObject(getBodyContent());
                // Clearing first keeps a second parse from appending to the results of the first.
                topicAndComments.clear();

                // 添加话题
                Topic topic = new Topic(jsonObject);                
                topicAndComments.add(topic);
                
                // 添加评论
                JSONArray repliesArray = jsonObject.getJSONArray("replies");
                for(int i = 0; i < repliesArray.length(); i++) {
                    JSONObject object = repliesArray.getJSONObject(i);
                    TopicComment reply = new TopicComment(object);
                    topicAndComments.add(reply);
                }
                
            } catch (Exception e) {
                e.printStackTrace();       
            }
        }
    }
    
    /**
     * Returns the live list, not a copy, with the Topic at index 0 ahead of the comments.
     */
    public List<PlayObject> getComments() {
        return topicAndComments;
    }

    /**
     * The list passed in becomes the one that the next parseResonseData clears and refills.
     */
    public void setComments(List<PlayObject> comments) {
        this.topicAndComments = comments;
    }
}
