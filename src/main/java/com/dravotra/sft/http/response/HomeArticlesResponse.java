/*
 * Parses a JSON object body for the home article screen. The tags array becomes Tag objects in
 * articleCategory, and the banner array becomes Article objects in articleBanners. Other keys are
 * skipped, and the two keys may come in any order because the key iterator drives the work.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.db.model.Tag;
import com.dravotra.sft.http.PlayResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeArticlesResponse extends PlayResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Both lists stay null if their key is absent; a key holding an empty array gives an empty
     * list.
     */
    private List<Tag> articleCategory;
    private List<Article> articleBanners;

    @Override
    public void parseResonseData() {
        if (null == getBodyContent()) {
            return;
        }

        try {
            JSONObject rootJsonObject = new JSONObject(getBodyContent());
            Iterator<String> keysIterator = rootJsonObject.keys();
            while(keysIterator.hasNext()) {
                
                String key = keysIterator.next();
                if("tags".equals(key)) {
                    
                    // Each list is built whole and set only when its loop ends, so a JSONException
                    // partway through an array leaves that field untouched, while a list finished
                    // earlier in the walk stays set.
                    List<Tag> articleCategorys = new ArrayList<Tag>();
                    JSONArray tagArray = rootJsonObject.getJSONArray(key);
                    for(int i = 0; i < tagArray.length(); i++) {
                        JSONObject tagsObject = tagArray.getJSONObject(i);
                        articleCategorys.add(new Tag(tagsObject));  
                    }
                    setArticleCategory(articleCategorys);
                } else if ("banner".equals(key)) {
                    List<Article> articleBanners = new ArrayList<Article>();
                    JSONArray bannerArray = rootJsonObject.getJSONArray(key);
                    for(int i = 0; i < bannerArray.length(); i++) {
                        JSONObject bannerJsonObject = bannerArray.getJSONObject(i);
                        articleBanners.add(new Article(bannerJsonObject));
                    }
                    setArticleBanners(articleBanners);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public List<Tag> getArticleCategory() {
        return articleCategory;
    }

    public void setArticleCategory(List<Tag> articleCategory) {
        this.articleCategory = articleCategory;
    }

    public List<Article> getArticleBanners() {
        return articleBanners;
    }

    public void setArticleBanners(List<Article> articleBanners) {
        this.articleBanners = articleBanners;
    }
}
