/*
 * Parses a top-level JSON array body into Node objects held in the list that getNodes returns.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.db.model.Node;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NodesResponse extends PlayResponse {

	private static final long serialVersionUID = 1L;
	private static final String TAG = NodesResponse.class.getSimpleName();
	
	private List<Node> nodes = new ArrayList<Node>();

	@Override
	public void parseResonseData() {
		if (getBodyContent() != null) {
			try {
				// Clearing first makes a repeat parse replace the list rather than append to it,
				// and it empties the same list object that getNodes returned or setNodes supplied.
				// Nodes added before a JSONException stay in the list.
				nodes.clear();
				JSONArray arrays = new JSONArray(getBodyContent());
				for (int i = 0; i < arrays.length(); i++) {
					Node node = new Node(arrays.getJSONObject(i));
						nodes.add(node);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Logger.e(TAG, "jsonException:" + e);
				}
			}
		}

	public List<Node> getNodes() {
		return nodes;
	}

	public void setNodes(List<Node> nodes) {
		this.nodes = nodes;
	}

}
