/*
 * Runs a search tab: an autocomplete box whose suggestions come from cached hot tags and search
 * history, an expandable list with a hot-tag group and a history group, and one image button that
 * starts voice recognition or runs the search. A search from the keyboard action, the button or a
 * tapped speech result saves the keyword to history, rebuilds the suggestion list and tag map,
 * notifies both adapters and opens ProductsActivity with the keyword as "tag". Hot tags are shown
 * from cache first, and the server is asked once while firstInit is true. Its reply is
 * deduplicated by name, capped at 15 for display and written back to cache. mAutoDataList and
 * mTagsGroupHashMap are handed to the adapters and changed in place, and onResume rebuilds both
 * through MyAsyncTask on the main thread.
 */
package com.dravotra.sft.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravotra.sft.MainActivity;
import com.dravotra.sft.ProductsActivity;
import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Tag;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.HotTagsRequest;
import com.dravotra.sft.http.response.HotTagsResponse;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.view.adapter.SearchAdapter;
import com.dravotra.sft.view.adapter.SearchSpeechAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment registers itself for every view callback in onCreateView, so each handler tells its
 * sources apart by comparing against the views held in self.
 */
public class TabSearchFragment extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener, ExpandableListView.OnGroupClickListener, PlayRequestListener, TextWatcher, AdapterView.OnItemClickListener {

    private static final String TAG = TabSearchFragment.class.getSimpleName();
    
    /**
     * Values of buttonType: the same image button starts speech input or runs the search, and
     * onClick branches on which one is current.
     */
    private static final int SPEECH_BUTTON = 0;
    private static final int SEARCH_BUTTON = 1;
    
    private S.PlayItemTabSearch self;
    private Context mContext;
    private SearchSpeechAdapter mSpeechAdapter;
    private ArrayAdapter<String> mAutoAdapter;
    private SearchAdapter mSearchAdapter;

    private MainActivity mActivity;

    /**
     * Passed to startActivityForResult and matched in onActivityResult to pick out recognition
     * results.
     */
    private final int SEARCH_SPEECH_REQUEST_CODE = 1;

    /**
     * Backing list of mAutoAdapter; it is cleared and refilled rather than replaced so the adapter
     * keeps reading the same list.
     */
    private List<String> mAutoDataList = new ArrayList<String>();
    /**
     * Maps a group title, entry 0 (hot tags) or 1 (history) of R.array.search_group, to its tags;
     * the same map is held by SearchAdapter.
     */
    private Map<String, List<Tag>> mTagsGroupHashMap = new HashMap<String, List<Tag>>();
    private List<String> mSpeechList = new ArrayList<String>();

    private boolean isShowSpeechListView = false;

    /**
     * Set once in onCreateView; when false, showSpeechButton does nothing and the button stays in
     * search mode.
     */
    private boolean isSupportSpeech = false;
    
    // Whether the hot tags still have to be requested from the server
    private boolean firstInit = true;
    
    private int buttonType; //0代表得是speech，1代表得是search
    
    /**
     * True until a hot-tags request has been started or has finished, and again after
     * startRequestWhenException.
     */
    public boolean isFirstInit() {
        return firstInit;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate :: ");
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The host must be a MainActivity, or this cast throws ClassCastException.
        mActivity = (MainActivity) getActivity();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_item_tab_search, null);
        self = new S.PlayItemTabSearch(view);

        mAutoAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_dropdown_item_1line, mAutoDataList);
        // Suggestions start after the first typed character; a width of -1 matches the
        // MATCH_PARENT constant, so the drop-down spans the anchor's width.
        self.mSearchAuto.setThreshold(1);
        self.mSearchAuto.setAdapter(mAutoAdapter);
        self.mSearchAuto.setDropDownWidth(-1);
        self.mSearchAuto.setDropDownVerticalOffset(5);
        self.mSearchAuto.setOnEditorActionListener(this);
        self.mSearchAuto.addTextChangedListener(this);

        self.mSearchClear.setOnClickListener(this);
        // 是否支持语音
        PackageManager pm = mContext.getPackageManager();
        // Speech input is offered only if some installed activity handles ACTION_RECOGNIZE_SPEECH;
        // otherwise the button is fixed to search.
        List<ResolveInfo> activites = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if (activites.size() > 0) {
            showSpeechButton();
            isSupportSpeech = true;
        } else {
            showSearchButton();
            isSupportSpeech = false;
            
        }
        self.mSearchSpeech.setOnClickListener(this);

        // Every group is expanded here, and onGroupClick consumes group taps, so groups cannot be
        // collapsed.
        mSearchAdapter = new SearchAdapter(mContext, this, getGroups(getResources().getStringArray(R.array.search_group)), mTagsGroupHashMap);
        self.mSearchExpand.setAdapter(mSearchAdapter);
        for (int i = 0; i < mSearchAdapter.getGroupCount(); i++) {
            self.mSearchExpand.expandGroup(i);
        }
        self.mSearchExpand.setGroupIndicator(null);
        self.mSearchExpand.setOnGroupClickListener(this);

        // The speech result list stays hidden until onActivityResult receives matches, and it
        // replaces the tag list while shown.
        self.mSearchSpeechListview.setVisibility(View.GONE);
        mSpeechAdapter = new SearchSpeechAdapter(mContext, mSpeechList);
        self.mSearchSpeechListview.setAdapter(mSpeechAdapter);
        self.mSearchSpeechListview.setOnItemClickListener(this);

        return view;
    }

    /**
     * Copies the resource array into a new list; callers use it only to look up a group title by
     * index.
     */
    private List<String> getGroups(String[] groups) {
        List<String> list = new ArrayList<String>();
        for (String string : groups) {
            list.add(string);
        }
        return list;
    }
    
    /**
     * Fills the hot group from cache and the history group from saved searches. The server request
     * is made in both branches, but getHotTagFromServer sends it only while firstInit is true.
     */
    @SuppressWarnings("unchecked")
    public void initGroupChilds() {
        List<Tag> hotTags = HelperUtils.getInstance().getCacheDatas_HotTag(mContext);
        if (hotTags == null || hotTags.size() == 0) {
        	Logger.i(TAG, "No exist cache hot tags, Get hot tag form server");
        	getHotTagFromServer();
        } else {
        	Logger.i(TAG, "Exist cache hot tags, Show hot tags on UI");
            // Shows at most 15 hot tags: with 40 cached, entries 0 to 14 are put in as a subList
            // view of the cached list.
            if (hotTags.size() > 15) {
                mTagsGroupHashMap.put(getGroups(getResources().getStringArray(R.array.search_group)).get(0),
                                      hotTags.subList(0, 15));
            } else {
                mTagsGroupHashMap.put(getGroups(getResources().getStringArray(R.array.search_group)).get(0),
                                      hotTags);
            }
            getHotTagFromServer();
        }       

        List<Tag> historyTags = new ArrayList<Tag>();

        List<String> historyList = new ArrayList<String>();
        historyList = HelperUtils.getInstance().getCacheDatas_SearchHistory(mContext);
            
        // With no history the history key is never put, so after the caller's clear() that group
        // has no children.
        if ((historyList == null) || historyList.size() == 0) {
        	Logger.i(TAG, "No history tags!!!");
        } else {
            List<String> subList = new ArrayList<String>();
            // Takes at most 9 entries and adds them reversed: for saved history a..k (11 entries),
            // a..i are kept and shown as i, h, ..., a.
            if (historyList.size() > 9) {
                subList = historyList.subList(0, 9);
            } else {
                subList = historyList.subList(0, historyList.size());
            }
            //倒序显示
            for (int i = subList.size() - 1; i >= 0; i--) {
                String historyText = subList.get(i);
                Tag tag = new Tag();
                tag.setName(historyText);
                historyTags.add(tag);
            }

            mTagsGroupHashMap.put(getGroups(getResources().getStringArray(R.array.search_group)).get(1),
                                  historyTags);
        }
    }

    @SuppressWarnings("unchecked")
    private void getCacheData() {
        
        // Read the cache data, hot and history tags
        List<String> historyList = new ArrayList<String>();
        List<Tag> hotList = new ArrayList<Tag>();
        hotList = HelperUtils.getInstance().getCacheDatas_HotTag(mContext);
        if ((hotList != null) && hotList.size() > 0) {
            for (Tag tag : hotList) {
                mAutoDataList.add(tag.getName());
            }
        }

        historyList = HelperUtils.getInstance().getCacheDatas_SearchHistory(mContext);
        if ((historyList != null) && historyList.size() > 0) {
            mAutoDataList.addAll(historyList);         
        }
    }
    
    /**
     * Clearing firstInit right after starting the request keeps repeated initGroupChilds calls
     * down to one request; the "per" parameter is sent as 200.
     */
    private void getHotTagFromServer() {
        if (firstInit) {
	    	HotTagsRequest request = new HotTagsRequest();
	        request.getRequestParams().put("per", 200);
	        PlayNetworkCenter.getInstance().startRequest(request, this);
	        firstInit = false;
        }
    }
    
    @Override
    public void onClick(View v) {
        if (v == self.mSearchSpeech) {
            switch (buttonType) {
            case SPEECH_BUTTON:
            	Logger.i(TAG, "Start to seepch!!!");
                // A failure to start the recognizer, such as no matching activity, is only logged.
                try {
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.app_name));
                    startActivityForResult(intent, SEARCH_SPEECH_REQUEST_CODE);
                } catch (Exception e) {
                	Logger.e(TAG, "" + e.getMessage());
                }
                break;
            case SEARCH_BUTTON:
            	Logger.i(TAG, "Save search_history to sharedPrefereces!!!");
				String keyword =self.mSearchAuto.getText().toString().trim();
				Logger.i(TAG, "Keyword =>"+keyword);
            	// An empty or whitespace-only keyword does nothing.
            	if (keyword.length() > 0) {
            		// Save the keyword and refresh the UI
					HelperUtils.getInstance().saveCacheDatas_SearchHistory(mContext, keyword);
					mAutoDataList.clear();
					this.getCacheData();
					mAutoAdapter.notifyDataSetChanged();
					
					mTagsGroupHashMap.clear();
					this.initGroupChilds();
					mSearchAdapter.notifyDataSetChanged();
					
		    		Intent intent = new Intent(mContext, ProductsActivity.class);
					intent.putExtra("tag", keyword);
					mContext.startActivity(intent);
			    }                
            default:
                break;
            }
        } else if (v == self.mSearchClear) {
            // Setting empty text fires the TextWatcher callbacks, which hide this clear button and
            // restore the speech icon.
            self.mSearchAuto.setText("");
        }
    }
    
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    	 
    	 // Only the search action is handled; it is consumed and the keyboard hidden even when the
    	 // keyword is empty, while other actions return false for default handling.
    	 if (actionId == EditorInfo.IME_ACTION_SEARCH) {
             	Logger.i(TAG, "Save search_history to sharedPrefereces!!!");
				String keyword = v.getText().toString().trim();
				Logger.i(TAG, "Keyword =>"+keyword);
				
            	if (keyword.length() > 0) {
            		// Save the search_history to sharedPrefereces
					HelperUtils.getInstance().saveCacheDatas_SearchHistory(mContext, keyword);
					mAutoDataList.clear();
					this.getCacheData();
					mAutoAdapter.notifyDataSetChanged();
					
					mTagsGroupHashMap.clear();
					this.initGroupChilds();					
					mSearchAdapter.notifyDataSetChanged();
					
		    		Intent intent = new Intent(mContext, ProductsActivity.class);
					intent.putExtra("tag", keyword);
					mContext.startActivity(intent);
			    }
            	hideSoftKeyboard();
            	 return true;
            }
            return false;
}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed recognition, or another request code, leaves the screen unchanged.
        if (requestCode == SEARCH_SPEECH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            Logger.i(TAG, "Speech result: " + matches);
            // With matches, the button switches to search mode and the match list replaces the tag
            // list until an item is tapped.
            if (null != matches && matches.size() > 0) {
                // 切换按钮图标
                showSearchButton();

                // 显示语音结果列表
                self.mSearchSpeechListview.setVisibility(View.VISIBLE);
                self.mSearchExpand.setVisibility(View.GONE);

                isShowSpeechListView = true;
                mSpeechList.clear();
                mSpeechList.addAll(matches);
                mSpeechAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the tap, so the group does not collapse.
        return true;
    }
    
    @SuppressWarnings("unchecked")
    public void onRequestFinished(ResultType resultType, PlayResponse response) {

        Logger.i(TAG," resultType " +resultType + " response " + response);
        self.mProgressBar.setVisibility(View.GONE);
        firstInit = false;

        if (resultType != ResultType.SUCCESS) {
            Toast.makeText(mContext, resultType.nativeString, Toast.LENGTH_SHORT).show();
        }

        if (response instanceof HotTagsResponse) {

            HotTagsResponse hotTagsResponse = (HotTagsResponse) response;
            List<Tag> hotTags = hotTagsResponse.getHotTagsList();
            List<Tag> filterHotTags = new ArrayList<Tag>();
            Logger.i(TAG, "Hot tags from server " + hotTags);
            List<String> tagNameList =new ArrayList<String>();
            if (hotTags != null && hotTags.size() > 0) {
            	// Filter the same tag value
            	for (Tag tag : hotTags) {
            		// Keeps the first tag for each name: a reply of A, B, A, C becomes A, B, C.
            		if (!tagNameList.contains(tag.getName())) {
            			tagNameList.add(tag.getName());
                		filterHotTags.add(tag);
            		}
            	}
            }
            
            Logger.i(TAG, "Update UI hot tags");
            // An empty reply leaves the displayed group and the cache untouched.
            if ((filterHotTags != null) && (filterHotTags.size()>0)) {
	            if (filterHotTags.size() > 15) {
	                mTagsGroupHashMap.put(
	                        getGroups(getResources().getStringArray(R.array.search_group)).get(0),
	                        filterHotTags.subList(0, 15));
	            } else {
	                mTagsGroupHashMap.put(
	                        getGroups(getResources().getStringArray(R.array.search_group)).get(0),
	                        filterHotTags);
	            }
	            mSearchAdapter.notifyDataSetChanged();
	
	            Logger.i(TAG, "Update cache hot tags");
	                       
	            // Ready to refresh the cache hot tags
	            HelperUtils.getInstance().cleanCacheDatas_HotTag(mContext);
	            HelperUtils.getInstance().saveCacheDatas_HotTag(mContext, filterHotTags);
            }
        }
    }
    
    /**
     * Reloads suggestions and tag groups in onPostExecute, on the main thread, where the adapters
     * that show them are notified: the lists are never changed while the views read them.
     */
    public class MyAsyncTask extends AsyncTask<Integer, Integer, Void> {

        @Override
        protected synchronized Void doInBackground(Integer... params) {

            // No background work; the task exists for onPostExecute, which does all reloading on
            // the main thread.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            
        	// Both collections are cleared because getCacheData appends and initGroupChilds only
        	// puts groups that have data.
        	mAutoDataList.clear();
            getCacheData();
        	mTagsGroupHashMap.clear();
            initGroupChilds();

            // The adapters are created in onCreateView; these checks skip notification when they
            // do not exist.
            if (mAutoAdapter != null)
            	mAutoAdapter.notifyDataSetChanged();
            if (mSearchAdapter != null)
            	mSearchAdapter.notifyDataSetChanged();
            
        }
    }

    /**
     * Setting firstInit again lets the initGroupChilds run by MyAsyncTask send a new hot-tags
     * request; the progress bar stays up until onRequestFinished hides it.
     */
    public void startRequestWhenException() {
        firstInit = true;
        self.mProgressBar.setVisibility(View.VISIBLE);
        (new MyAsyncTask()).execute(0);
    }

    /**
     * Cached data is reloaded on every resume, but the progress bar and server request happen only
     * while firstInit is true.
     */
    public void onResume() {
        super.onResume();
        if (firstInit)
            self.mProgressBar.setVisibility(View.VISIBLE);
        (new MyAsyncTask()).execute(0);
    }
    
    /**
     * The keyboard is hidden when the fragment leaves the foreground, here and in onStop.
     */
    public void onPause() {
        hideSoftKeyboard();
        super.onPause();
    }

    public void onStop() {
        hideSoftKeyboard();
        super.onStop();
    }
    
	/**
	 * The three TextWatcher callbacks apply the same rule; beforeTextChanged sees the old text, so
	 * the final state comes from the new text. Non-empty text shows the clear button and search
	 * mode, empty text hides it and restores speech mode if supported.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			self.mSearchClear.setVisibility(View.VISIBLE);
			showSearchButton();
		} else {
			self.mSearchClear.setVisibility(View.GONE);
			showSpeechButton();
		}		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if (s.length() > 0) {
			self.mSearchClear.setVisibility(View.VISIBLE);
			showSearchButton();
		} else {
			self.mSearchClear.setVisibility(View.GONE);
			showSpeechButton();
		}			
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			self.mSearchClear.setVisibility(View.VISIBLE);
			showSearchButton();
		} else {
			self.mSearchClear.setVisibility(View.GONE);
			showSpeechButton();
		}
		
	}
	
	/**
	 * Uses the search box's window token, which the soft keyboard is attached to.
	 */
	private void hideSoftKeyboard() {
		// Hide softkeyboard when search
		InputMethodManager im = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(self.mSearchAuto.getWindowToken(), 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        // A tapped speech match is handled like a typed search: it fills the box with the cursor
        // at its end, is saved to history, the lists are rebuilt, and ProductsActivity opens with
        // it.
        String item = (String) mSpeechAdapter.getItem(position);
        if (item != null && item.length() > 0) {
            self.mSearchAuto.setText(item);
            self.mSearchAuto.setSelection(item.length());

            // Save the search_history to sharedPrefereces
            HelperUtils.getInstance().saveCacheDatas_SearchHistory(mContext, item);
            mAutoDataList.clear();
            this.getCacheData();
            mAutoAdapter.notifyDataSetChanged();

            mTagsGroupHashMap.clear();
            this.initGroupChilds();                    
            mSearchAdapter.notifyDataSetChanged();

            Intent intent = new Intent(mContext, ProductsActivity.class);
            intent.putExtra("tag", item);
            mContext.startActivity(intent);
        }

        // The tag list returns on every tap, even when the tapped item is empty.
        self.mSearchSpeechListview.setVisibility(View.GONE);
        self.mSearchExpand.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Sets the icon and buttonType together so onClick runs the search branch.
	 */
	private void showSearchButton() {
		self.mSearchSpeech.setImageResource(R.drawable.selector_search_search);
		buttonType = SEARCH_BUTTON;
	}
	
	/**
	 * Without speech support this is a no-op, so buttonType keeps SEARCH_BUTTON from onCreateView.
	 */
	private void showSpeechButton() {
		if (isSupportSpeech) {			
			self.mSearchSpeech.setImageResource(R.drawable.selector_search_speech);
			buttonType = SPEECH_BUTTON;
		}
	}
}
