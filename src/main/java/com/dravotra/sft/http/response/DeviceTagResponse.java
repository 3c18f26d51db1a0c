/*
 * Reads the tag_list string from a JSON object body and stores it as the single element of the
 * tags list.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceTagResponse extends PlayResponse {

	private static final long serialVersionUID = 1L;

	private static final String TAG = "DeviceTagResponse";
	
	/**
	 * Null until a parse succeeds; after a parse it holds exactly one string, the whole tag_list
	 * value.
	 */
	private List<String>tags;
	
	public List<String> getTags() {
		return tags;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}
	
	public DeviceTagResponse(){
		super();
	}

	@Override
	public void parseResonseData() {
		if(null == getBodyContent()) {
			return;
		}
		
		try{
			JSONObject rootJson= new JSONObject(getBodyContent()); 
			List<String> taglist=new ArrayList<String>();
		    taglist.add(rootJson.getString("tag_list"));
			setTags(taglist);
		}catch(Exception e){
			Logger.e(TAG,"exception:"+e.getMessage());
			e.printStackTrace();
		}
		
	}

}
