/*
 * Shows speech recognition results as text rows, one per string in the caller's list, reusing the
 * holder kept in each recycled row's tag.
 */
package com.dravotra.sft.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.R;
import com.dravotra.sft.S;

import java.util.List;

/**
 * 语音识别结果的adapter. The caller refills the same list and notifies.
 */
public class SearchSpeechAdapter extends BaseAdapter {
	private static final String TAG = SearchSpeechAdapter.class.getSimpleName();

	private Context mContext;
	/**
	 * Kept by reference; null counts as no rows.
	 */
	private List<String> results;

	public SearchSpeechAdapter(Context context, List<String> results) {
		this.mContext = context;
		this.results = results;
	}

	@Override
	public int getCount() {
		return results == null ? 0 : results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		S.PlayItemSearchSpeech holder;
		// Single row type, so any recycled row carries this holder in its tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.play_item_search_speech, null);
			holder = new S.PlayItemSearchSpeech(convertView);
			convertView.setTag(holder);
		} else {
			holder = (S.PlayItemSearchSpeech) convertView.getTag();
		}
		// The string is shown as it is, and it replaces the recycled row's earlier text.
		holder.mSpeechResult.setText(results.get(position));
		return convertView;
	}

}
