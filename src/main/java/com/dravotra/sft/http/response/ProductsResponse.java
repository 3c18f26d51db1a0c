/*
 * Parses a top-level JSON array body into Product objects exposed through getProductsList.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.http.PlayResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductsResponse extends PlayResponse {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays null until a parse finishes, and each completed parse replaces it with a new list.
	 */
	private List<Product> productsList;
	@Override
	public void parseResonseData() {
		if (getBodyContent() != null){
			try {
				JSONArray rootJsonArray = new JSONArray(getBodyContent());
				List<Product> products = new ArrayList<Product>();
				for(int i =0; i < rootJsonArray.length();i++){
					JSONObject productJsonObject =rootJsonArray.getJSONObject(i);
					products.add(new Product(productJsonObject));
				}
				setProductsList(products);
				
			} catch (JSONException e) {
				// Errors go only to the standard error stream through printStackTrace, not to
				// Logger, and the list keeps its prior value.
				e.printStackTrace();
			}
		}
	}
	public List<Product> getProductsList() {
		return productsList;
	}
	public void setProductsList(List<Product> productsList) {
		this.productsList = productsList;
	}

}
