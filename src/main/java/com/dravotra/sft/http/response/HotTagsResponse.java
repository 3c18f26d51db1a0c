/*
 * Builds Tag objects from a JSON array body, one per element in order, exposed through
 * getHotTagsList.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.db.model.Tag;
import com.dravotra.sft.http.PlayResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotTagsResponse extends PlayResponse {
    private static final long serialVersionUID = 1L;

    /**
     * Null until a parse succeeds; an empty array gives an empty list.
     */
    private List<Tag> hotTagsList;

    @Override
    public void parseResonseData() {
        if (null == getBodyContent()) {
            return;
        }

        try {

            JSONArray rootJsonArray = new JSONArray(getBodyContent());
            // Built locally and stored after the loop, so a JSONException on any element leaves
            // hotTagsList unchanged rather than partial.
            List<Tag> hotTags = new ArrayList<Tag>();
            for (int index = 0; index < rootJsonArray.length(); index++) {
                JSONObject tagJsonObject = rootJsonArray.getJSONObject(index);
                hotTags.add(new Tag(tagJsonObject));
            }

            setHotTagsList(hotTags);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public List<Tag> getHotTagsList() {
        return hotTagsList;
    }

    public void setHotTagsList(List<Tag> hotTagsList) {
        this.hotTagsList = hotTagsList;
    }

}
