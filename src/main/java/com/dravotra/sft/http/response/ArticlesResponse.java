/*
 * Turns a JSON array body into a list of Article objects, one per element in array order, built by
 * the Article constructor and exposed through getArticlesList.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.http.PlayResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticlesResponse extends PlayResponse{
    private static final long serialVersionUID = 1L;
    
    /**
     * Null until a parse succeeds; an empty array body gives an empty list.
     */
    private List<Article> articlesList;

    @Override
    public void parseResonseData() {
        if(null == getBodyContent()) {
            return;
        }
        
        try {
            JSONArray rootJsonArray = new JSONArray(getBodyContent());            
            // Built locally and assigned only after every element parsed, so any exception leaves
            // the field unchanged instead of half filled.
            List<Article> articles = new ArrayList<Article>();
            for(int index = 0; index < rootJsonArray.length(); index++) {
                JSONObject articleJsonObject = rootJsonArray.getJSONObject(index);
                Article article = new Article(articleJsonObject);
                articles.add(article);
            }
            
            setArticlesList(articles);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    public List<Article> getArticlesList() {
        return articlesList;
    }

    public void setArticlesList(List<Article> articlesList) {
        this.articlesList = articlesList;
    }

}
