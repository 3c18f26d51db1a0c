/*
 * Three fragments show paged topic lists for the node whose id comes from the hosting
 * TopicMessageActivity, fetched with TopicsRequest and sorted "hot", "new" or "mine". Each
 * fragment registers its own receiver in onAttach. The receiver starts a first load when the tab's
 * own action arrives and the list is empty, and resets to page 1 when the reload action arrives.
 * startRequest sends one page at a time behind a loading flag. onRequestFinished appends topics
 * not already shown, advances the page and decides whether the "more" footer appears. The
 * activity's mTabDataReload array (0 hot, 1 latest, 2 me) is shared state: onResume reloads when
 * the fragment's index is true, and a successful page load clears it.
 */
package com.dravotra.sft.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Toast;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.R;
import com.dravotra.sft.S.PlayItemFooter;
import com.dravotra.sft.S.PlayItemTopic;
import com.dravotra.sft.TopicDetailActivity;
import com.dravotra.sft.TopicMessageActivity;
import com.dravotra.sft.db.model.Topic;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.NodeBlockUserRequest;
import com.dravotra.sft.http.request.TopicDeleteRequest;
import com.dravotra.sft.http.request.TopicsRequest;
import com.dravotra.sft.http.response.NodeUserBlockResponse;
import com.dravotra.sft.http.response.TopicDeleteResponse;
import com.dravotra.sft.http.response.TopicsResponse;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.NodesManagerUtils;
import com.dravotra.sft.view.adapter.TopicMeMessagesAdapter;
import com.dravotra.sft.view.adapter.TopicMessagesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The interface only holds broadcast action strings and the three fragment classes. Member classes
 * of an interface are implicitly public and static, so each fragment can be created without an
 * enclosing instance.
 */
public interface TopicMessage {
	/**
	 * This is the platform connectivity action. Each fragment adds it to its filter, but no
	 * receiver has a branch for it, so these broadcasts are only logged.
	 */
	public static final String ACTION_NET_CHANGED =
			ConnectivityManager.CONNECTIVITY_ACTION;
	public static final String ACTION_TOPICMSG_LATEST =
			"com.dravotra.sft.topicmsg.latest.action";
	public static final String ACTION_TOPICMSG_HOT = 
			"com.dravotra.sft.topicmsg.hot.action";
	public static final String ACTION_TOPICMSG_ME = 
			"com.dravotra.sft.topicmsg.me.action";
	/**
	 * TopicMeFragment sends this after a successful delete. Every attached fragment's receiver
	 * answers it by clearing its list and fetching page 1 again.
	 */
	public static final String ACTION_TOPICMSG_RELOAD_DATA = 
			"com.dravotra.mm.topicmsg.reload.data.action";
	/**
	 * Fragment for the "hot" sort. It uses index 0 of the activity's mTabDataReload, and managers
	 * get a context menu with delete and block.
	 */
	class TopicHotFragment extends Fragment implements PlayRequestListener,
			OnScrollListener, OnItemClickListener {

		/**
		 * Created in onCreateView over mHotTopicList. The code then changes that list in place and
		 * calls notifyDataSetChanged.
		 */
		private TopicMessagesAdapter mHotAdapter;

		/**
		 * Registered in onAttach and unregistered in onDetach. It reacts to ACTION_TOPICMSG_HOT
		 * and ACTION_TOPICMSG_RELOAD_DATA.
		 */
		private TopicHotMsgReceiver mHotMsgReceiver = new TopicHotMsgReceiver();
		/**
		 * Starts with only the hot action. registerReceiver adds the network and reload actions
		 * before each registration.
		 */
		private IntentFilter intentFilter =
				new IntentFilter(ACTION_TOPICMSG_HOT);

		private static final String TAG =
				TopicHotFragment.class.getSimpleName();
		/**
		 * Page number sent with the next request, starting at 1. It goes up by one after each
		 * non-empty TopicsResponse and is reset to 1 on every reload.
		 */
		private int page = 1;
		/**
		 * Page size sent to the server. A response shorter than this hides the footer, because it
		 * marks the last page.
		 */
		private int per = 10;

		private List<Topic> mHotTopicList = new ArrayList<Topic>();
		/**
		 * Holds the ids of the topics in mHotTopicList, in the same order. onRequestFinished
		 * checks it so a topic that shows up in two pages is added only once.
		 */
		private List<Long> mHotMsgIdList = new ArrayList<Long>();
		private PlayItemFooter mHotMsgFooterHolder;
		private PlayItemTopic self;
		/**
		 * Written by onScroll and read back in onCreateView, so a re-created view scrolls back to
		 * the row that was on top.
		 */
		private int firstVisibleItem;
		/**
		 * True from dispatch until onRequestFinished. While it is set, startRequest returns
		 * without sending a request.
		 */
		private boolean mHotMsgLoading = false;
		/**
		 * Row of the last long-press, or -1 before any. onContextItemSelected uses it to pick the
		 * topic.
		 */
		private int currentItemPosition = -1;
		public static TopicHotFragment newInstance() {
			TopicHotFragment fragment = new TopicHotFragment();
			return fragment;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		/**
		 * Sends the request for the current page with the given sort value as "by". It returns at
		 * once when the fragment is not added, or when a page request is still pending, so footer
		 * clicks and broadcasts cannot start overlapping page loads.
		 */
		private synchronized void startRequest(String type) {
			if (!isAdded() || mHotMsgLoading)
				return;
			// Hides the no-data layout before loading; a failed first page shows it again in
			// onRequestFinished.
			processErrorOrNoData(false);
			// process loading
			self.mProgressBar.setVisibility(View.VISIBLE);
			TopicsRequest messageRequest = new TopicsRequest();
			messageRequest.getRequestParams().put("page", page);
			messageRequest.getRequestParams().put("per", per);
			messageRequest.getRequestParams().put("by", type);
			messageRequest.getRequestParams().put(
					"device_id",
					PlayApplication.device_id);
			// The cast ties this fragment to TopicMessageActivity as its host; any other activity
			// throws ClassCastException here.
			messageRequest.getRequestParams().put("node_id",((TopicMessageActivity) getActivity()).getNode_id());
			PlayNetworkCenter.getInstance().startRequest(
					messageRequest, this);
			mHotMsgLoading = true;
			// The footer switches to its loading state; onRequestFinished puts back its
			// spinner-off "more" text.
			mHotMsgFooterHolder.mProgressBar
			.setVisibility(View.VISIBLE);
			mHotMsgFooterHolder.mText
			.setText(getActivity().getString(R.string.state_connect_loading));
		}

		/**
		 * Checks index 0 of the activity's shared reload flags. When set, the list is rebuilt from
		 * page 1. The flag stays set until a TopicsResponse succeeds, so a reload that fails is
		 * tried again on the next resume.
		 */
		@Override
		public void onResume() {
			Logger.d(TAG, "onResume");
			TopicMessageActivity activity = (TopicMessageActivity) getActivity();
			final boolean mHotReload = activity.mTabDataReload[0];
			Logger.d(TAG, "onResume mHotReload = " + mHotReload);
			if (mHotReload) {
				// reload mHotMessageList data
				page = 1;
				mHotTopicList.clear();
				mHotMsgIdList.clear();
				// Hidden until the response tells whether another page exists.
				mHotMsgFooterHolder.mFooterLayout.setVisibility(View.GONE);
				startRequest("hot");
			}
			super.onResume();
		}

		@Override
		public void onPause() {
			Logger.i(TAG, "onPause");
			super.onPause();
		}

		/**
		 * Adds the network and reload actions, then registers with the activity. Any exception is
		 * printed and not rethrown, so attach goes on without the receiver.
		 */
		private void registerReceiver() {
			try {
				intentFilter.addAction(ACTION_NET_CHANGED);
				intentFilter.addAction(ACTION_TOPICMSG_RELOAD_DATA);
				getActivity().registerReceiver(mHotMsgReceiver, intentFilter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Context.unregisterReceiver throws when the receiver is not registered. The catch keeps
		 * onDetach from failing in that case.
		 */
		private void unregisterReceiver() {
			try {
				getActivity().unregisterReceiver(mHotMsgReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onAttach(Activity activity) {
			Logger.i(TAG, "onAttach");
			// The receiver is registered for the whole attached period, so it outlives view
			// re-creation between onCreateView calls.
			registerReceiver();
			super.onAttach(activity);
		}

		@Override
		public void onDetach() {
			Logger.i(TAG, "onDetach");
			unregisterReceiver();
			super.onDetach();
		}

		/**
		 * Builds the view holder and footer, sets the footer from the retained list, attaches the
		 * adapter and listeners, brings back the scroll position and registers the list for the
		 * context menu. The lists and page live on the fragment, so a re-created view shows the
		 * topics already loaded.
		 */
		@Override
		public View onCreateView(final LayoutInflater inflater,
				ViewGroup container, Bundle savedInstanceState) {
			Logger.i(TAG, "onCreateView inflater = " + inflater
					+ " container = " + container + " savedInstanceState = "
					+ savedInstanceState);
			View view = inflater.inflate(R.layout.play_item_topic, container,
					false);
			self = new PlayItemTopic(view);
			// processErrorOrNoData(true) always sets the no-data text, so the next line has to
			// come after it to show the loading text instead.
			processErrorOrNoData(true);
			self.mTextException.setText(getString(R.string.state_connect_loading));
			self.mProgressBar.setVisibility(View.GONE);
			self.mTopicMessageListview
					.setSelector(R.drawable.selector_listview_selection);
			// Inflated without a parent; addFooterView supplies list layout params when it adds
			// the view.
			View footerView = inflater.inflate(R.layout.play_item_footer, null);
			mHotMsgFooterHolder = new PlayItemFooter(footerView);
			// Clicking the footer loads the next page and disables further clicks.
			// onRequestFinished makes it clickable again whatever the result.
			mHotMsgFooterHolder.mFooterLayout
			.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startRequest("hot");
					mHotMsgFooterHolder.mFooterLayout
					.setClickable(false);
				}
			});
			self.mTopicMessageListview.addFooterView(footerView);
			// The footer shows only for a non-empty list whose size is a multiple of 10, which is
			// taken to mean more pages may follow. For example, 20 retained topics show it, while
			// 23 or 0 hide it.
			if (mHotTopicList == null || (mHotTopicList.size() % 10 != 0)
					|| mHotTopicList.size() == 0)
				mHotMsgFooterHolder.mFooterLayout.setVisibility(View.GONE);
			// With retained topics, the exception layout and the footer spinner are hidden, and
			// the same multiple-of-10 rule decides the footer.
			if (mHotTopicList != null && mHotTopicList.size() > 0) {
				self.mExceptionLayout.setVisibility(View.GONE);
				mHotMsgFooterHolder.mProgressBar.setVisibility(View.GONE);
				if (mHotTopicList.size() % 10 == 0) {
					mHotMsgFooterHolder.mFooterLayout
					.setVisibility(View.VISIBLE);
				} else {
					mHotMsgFooterHolder.mFooterLayout
					.setVisibility(View.GONE);
				}
			} 
			self.mTopicMessageListview.setFooterDividersEnabled(false);
			mHotAdapter = new TopicMessagesAdapter(getActivity(),
					mHotTopicList);
			self.mTopicMessageListview.setAdapter(mHotAdapter);
			self.mTopicMessageListview.setOnScrollListener(this);
			self.mTopicMessageListview.setOnItemClickListener(this);
			// Brings back the row saved by onScroll. Any exception from setSelection is ignored.
			try{
				if (mHotTopicList != null && mHotTopicList.size() > 0) {
					self.mTopicMessageListview
					.setSelection(firstVisibleItem);
				}
			}catch(Exception e){}
			// Only records the row and returns false, so the long click is not consumed and the
			// context menu registered below still opens. A long-press on the footer records a
			// position equal to the list size, which onContextItemSelected rejects.
			self.mTopicMessageListview.setOnItemLongClickListener(new OnItemLongClickListener(){
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
					currentItemPosition = position;
					return false;
				}
				
			});
			this.registerForContextMenu(self.mTopicMessageListview);
			return view;
		}

		/**
		 * Items are added only when NodesManagerUtils reports manager permission for this node;
		 * otherwise nothing is added here. Item id 0 means delete and id 1 means block, matching
		 * the switch in onContextItemSelected.
		 */
		@Override
		public void onCreateContextMenu(ContextMenu menu, View v,
				ContextMenuInfo menuInfo) {
			if(NodesManagerUtils.getInstance().hasManagerPermission(
					((TopicMessageActivity) getActivity()).getNode_id())){
				menu.add(0, 0, 0,getString(R.string.topic_context_menu_delete));
				menu.add(0, 1, 0,getString(R.string.topic_context_menu_block));
			}
			super.onCreateContextMenu(menu, v, menuInfo);
		}
		/**
		 * On confirm, sends a TopicDeleteRequest with the id as a string and this fragment as
		 * listener. The TopicDeleteResponse arrives in onRequestFinished, which on success clears
		 * the list and reloads page 1.
		 */
		public void showDelTopicDlg( final long topicId) {
			AlertDialog.Builder alertDlg = new AlertDialog.Builder(getActivity());
			alertDlg.setIcon(R.drawable.app_dlg_ic);
			alertDlg
					.setTitle(getString(R.string.msg_detail_delete_dialog_title));
			alertDlg.setMessage(getString(R.string.msg_detail_delete_dialog_msg));
			alertDlg.setPositiveButton(
					getString(R.string.msg_detail_delete_dialog_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Logger.i(TAG, "delete dialog");
							TopicDeleteRequest request = new TopicDeleteRequest();
							request.setMessageId(""+topicId);
							PlayNetworkCenter.getInstance().startRequest(
									request, TopicHotFragment.this);
							self.mProgressBar
									.setVisibility(View.VISIBLE);
							dialog.dismiss();
						}
					});
			alertDlg.setNegativeButton(
					getString(R.string.msg_detail_delete_dialog_cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			alertDlg.create().show();
		}
		/**
		 * On confirm, sends a NodeBlockUserRequest with the topic id and the activity's node id.
		 * onRequestFinished reports only the NodeUserBlockResponse as a toast and leaves the list
		 * unchanged.
		 */
		public void showBlockUserDlg( final long topicId) {
			AlertDialog.Builder alertDlg = new AlertDialog.Builder(getActivity());
			alertDlg.setIcon(R.drawable.app_dlg_ic);
			alertDlg
					.setTitle(getString(R.string.topic_reply_item_block_dialog_title));
			alertDlg.setPositiveButton(
					getString(R.string.topic_reply_item_block_dialog_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Logger.i(TAG, "delete dialog");
							NodeBlockUserRequest request = new NodeBlockUserRequest();
							request.setTopic_id(topicId);
							request.setNode_id(((TopicMessageActivity) getActivity()).getNode_id());
							PlayNetworkCenter.getInstance().startRequest(
									request, TopicHotFragment.this);
							self.mProgressBar
									.setVisibility(View.VISIBLE);
							dialog.dismiss();
						}
					});
			alertDlg.setNegativeButton(
					getString(R.string.topic_reply_item_block_dialog_cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			alertDlg.create().show();
		}

		@Override
		public boolean onContextItemSelected(MenuItem item) {
			// currentItemPosition stays -1 until the first long-press, and the list cannot be
			// indexed before that. Every attached tab gets the item; only the one on screen acts.
			if(currentItemPosition < 0 || currentItemPosition >= mHotTopicList.size() || !getUserVisibleHint())
				return super.onContextItemSelected(item);
			final Topic topic = mHotTopicList.get(currentItemPosition);
			// Ids 0 and 1 come from onCreateContextMenu. The case returns true so the menu event
			// is consumed by this fragment.
			switch (item.getItemId()) {
			case 0:
				showDelTopicDlg(topic.getId());
				return true;
			case 1:
				showBlockUserDlg(topic.getId());
				return true;
			default:
				break;
			}
			return super.onContextItemSelected(item);
		}

		/**
		 * One callback for every request this fragment starts: topic pages, deletes and blocks. It
		 * first resets the loading UI, then branches on the response class. Exceptions in the body
		 * are caught and printed.
		 */
		@Override
		public void onRequestFinished(final ResultType resultType,
				final PlayResponse response) {
			Logger.i(TAG, "onRequestFinished resultType = " + resultType
					+ " response = " + response);
			// Cleared before the isAdded check, so a response that arrives while detached does not
			// leave later requests blocked.
			mHotMsgLoading = false;
			try {
				if (isAdded()) {
					Logger.d(TAG, "type:" + resultType.nativeString
							+ " response:" + response + " statusCode:"
							+ (response != null ? response.getStatusCode() : 0));
					self.mProgressBar.setVisibility(View.GONE);
					mHotMsgFooterHolder.mProgressBar
							.setVisibility(View.GONE);
					// Undoes the setClickable(false) from the footer click, whatever the outcome.
					mHotMsgFooterHolder.mFooterLayout.setClickable(true);
					mHotMsgFooterHolder.mText.setText(getActivity().getString(
							R.string.get_more));
					if (response != null
							&& response instanceof TopicDeleteResponse) {
						TopicDeleteResponse deleteResponse = (TopicDeleteResponse) response;
						if (deleteResponse.isSuccess()) {
							// Clearing the lists and notifying before startRequest empties the
							// screen at once. This works because mHotMsgLoading was already
							// cleared above, so startRequest is not blocked.
							mHotMsgIdList.clear();
							mHotTopicList.clear();
							page = 1;
							mHotAdapter.notifyDataSetChanged();
							startRequest("hot");
							Toast.makeText(getActivity(),
									getString(R.string.topic_toast_topic_delete_success),
									Toast.LENGTH_SHORT).show();
						} else {
							// delete failure
							Toast.makeText(getActivity(),
									getString(R.string.topic_toast_topic_delete_failed),
									Toast.LENGTH_SHORT).show();
						}
					}
					//block user toast.
					if (response != null
							&& response instanceof NodeUserBlockResponse) {
						NodeUserBlockResponse blockResponse = (NodeUserBlockResponse) response;
						if (blockResponse.getSuccess()) {
							Toast.makeText(getActivity(),
									getString(R.string.topic_block_user_ok),
									Toast.LENGTH_SHORT).show();
						} else {
							// Uses the server's message when there is one, otherwise the local
							// failure string.
							if(blockResponse.getMessage()!=null)
								Toast.makeText(getActivity(),blockResponse.getMessage(),
										Toast.LENGTH_SHORT).show();
							else
								Toast.makeText(getActivity(),getString(R.string.topic_block_user_fail),
										Toast.LENGTH_SHORT).show();
						}
					}
					// Only a successful TopicsResponse changes the list.
					if (resultType == ResultType.SUCCESS && response != null
							&& response instanceof TopicsResponse) {

						TopicMessageActivity activity = (TopicMessageActivity) getActivity();
						// A set flag means this response finishes a reload; clearing it keeps the
						// next onResume from reloading again.
						if (activity.mTabDataReload[0]) {
							// the mHotMessage list have reloaded.
							activity.mTabDataReload[0] = false;
							Logger.i(TAG,
									"Reload hot data finished, so mHotReload = "
											+ activity.mTabDataReload[0]);

						} else {
							Logger.i(TAG, "Load more hot data finished");
						}

						TopicsResponse msgResponse = (TopicsResponse) response;
						List<Topic> topics = msgResponse.getTopics();
						// Topics whose id is already listed are skipped, yet the page still
						// advances. For example, if page 2 returns 10 topics of which 3 are
						// already shown, 7 are appended and page becomes 3.
						if (topics != null && topics.size() > 0) {

							self.mExceptionLayout.setVisibility(View.GONE);
							for (Topic topic : topics) {
								// if this message has shown in the Hot Page,
								// then didn't add it to the HotList.
								if (mHotMsgIdList.contains(topic.getId())) {
									Logger.d(TAG,
													"This hot topic is in HotList, so didn't add it to HotList");
									continue;
								}
								Logger.d(TAG,
										"This hot Topic is not in HotList, so add it to HotList");
								mHotTopicList.add(topic);
								mHotMsgIdList.add(topic.getId());
							}
							mHotAdapter.notifyDataSetChanged();
							page++;
						} else if(page == 1){
							processErrorOrNoData(true);
						}
						// process if show footer view.
						if (topics.size() < per) {
							mHotMsgFooterHolder.mFooterLayout
									.setVisibility(View.GONE);
						} else {
							mHotMsgFooterHolder.mProgressBar
									.setVisibility(View.GONE);
							mHotMsgFooterHolder.mFooterLayout
									.setVisibility(View.VISIBLE);
						}
					} else if(page == 1){
						processErrorOrNoData(true);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Shows or hides the exception layout, text and image together. It always sets the text to
		 * the no-data string, even when hiding, so a caller that wants other text sets it
		 * afterwards.
		 */
		private void processErrorOrNoData(boolean open) {
			int visibility = open ? View.VISIBLE : View.GONE;
			self.mExceptionLayout.setVisibility(visibility);
			self.mTextException.setVisibility(visibility);
			self.mImageException.setVisibility(visibility);
			self.mTextException.setText(getString(R.string.state_no_data));
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The check rules out the footer row, whose position equals the list size. The Topic
			// goes into the extras directly, so it must be Serializable or Parcelable for putExtra
			// to accept it.
			if(mHotTopicList!=null && position < mHotTopicList.size()){
				Intent intent = new Intent(this.getActivity(), TopicDetailActivity.class);	
				intent.putExtra("node_id", ((TopicMessageActivity) getActivity()).getNode_id());
				intent.putExtra("topic", mHotTopicList.get(position));
				startActivity(intent);
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// The field is kept only for setSelection when the view is rebuilt.
			this.firstVisibleItem = firstVisibleItem;
		}

		/**
		 * The tab action starts a load with the intent's "type" extra only while the list is
		 * empty, so sending it again does not refetch. The reload action resets page and lists and
		 * always fetches "hot". It is synchronized on the receiver, not on the fragment, so it is
		 * serialized with itself but not with startRequest.
		 */
		public class TopicHotMsgReceiver extends BroadcastReceiver {

			@Override
			public synchronized void onReceive(Context context, Intent intent) {
				Logger.d(TAG, "onReceive:"
						+ (intent != null ? intent.getAction() : null));
				if (intent != null
						&& ACTION_TOPICMSG_HOT.equals(intent.getAction())) {
					String type = intent.getStringExtra("type");
					if (mHotTopicList == null || mHotTopicList.size() < 1)
						startRequest(type);
				} else if (intent != null
						&& ACTION_TOPICMSG_RELOAD_DATA.equals(intent
								.getAction())) {
					page = 1;
					mHotTopicList.clear();
					mHotMsgIdList.clear();
					mHotMsgFooterHolder.mFooterLayout.setVisibility(View.GONE);
					startRequest("hot");
				}
			}
		}
	}

	/**
	 * Fragment for the "new" sort. It mirrors TopicHotFragment, but uses index 1 of mTabDataReload
	 * and its own lists, flags and receiver.
	 */
	class TopicLatestFragment extends Fragment implements PlayRequestListener,
			OnScrollListener, OnItemClickListener {

		private TopicMessagesAdapter mAdapter;

		/**
		 * Registered in onAttach and unregistered in onDetach. It handles ACTION_TOPICMSG_LATEST
		 * and the reload action.
		 */
		private TopicLatestMsgReceiver productReceiver = new TopicLatestMsgReceiver();
		private IntentFilter intentFilter =
				new IntentFilter(ACTION_TOPICMSG_LATEST);

		private static final String TAG = TopicLatestFragment.class
				.getSimpleName();
		/**
		 * 1-based page for the next request. It goes up after each non-empty TopicsResponse and
		 * resets to 1 on reload or after a successful delete.
		 */
		private int page = 1;
		private int per = 10;
		private PlayItemFooter mFooterHolder;
		private PlayItemTopic self;
		private List<Topic> mLatestTopicList = new ArrayList<Topic>();
		/**
		 * Ids of the topics in mLatestTopicList. onRequestFinished checks it so a topic repeated
		 * across pages is added once.
		 */
		private List<Long> mLatestTopicIdList = new ArrayList<Long>();
		private int firstVisibleItem;
		/**
		 * Guards startRequest from dispatch until onRequestFinished clears it.
		 */
		private boolean isLoading = false;
		private int currentItemPosition = -1;

		public static TopicLatestFragment newInstance() {
			TopicLatestFragment fragment = new TopicLatestFragment();
			return fragment;
		}				


		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}


		/**
		 * Sends the current page with the "by" value. It returns early when the fragment is
		 * detached or a page request is pending, so repeated footer clicks or broadcasts do not
		 * stack up requests.
		 */
		private synchronized void startRequest(String by) {
			if (!isAdded() || isLoading)
				return;
			processErrorOrNoData(false);
			// process loading
			self.mProgressBar.setVisibility(View.VISIBLE);
			TopicsRequest messageRequest = new TopicsRequest();
			messageRequest.getRequestParams().put("page", page);
			messageRequest.getRequestParams().put("per", per);
			messageRequest.getRequestParams().put("by", by);
			messageRequest.getRequestParams().put(
					"device_id",
					PlayApplication.device_id);
			messageRequest.getRequestParams().put("node_id",((TopicMessageActivity) getActivity()).getNode_id());
			PlayNetworkCenter.getInstance().startRequest(
					messageRequest, this);
			isLoading = true;
			mFooterHolder.mProgressBar
			.setVisibility(View.VISIBLE);
			mFooterHolder.mText
			.setText(getActivity().getString(R.string.state_connect_loading));
		}

		@Override
		public void onResume() {
			Logger.i(TAG, "onResume");
			TopicMessageActivity activity = (TopicMessageActivity) getActivity();
			// Index 1 of the shared flags. It is cleared only by a successful TopicsResponse, so a
			// failed reload is tried again on the next resume.
			boolean mLatestReload = activity.mTabDataReload[1];
			Logger.i(TAG, "onResume mLatestReload = " + mLatestReload);
			if (mLatestReload) {
				// reload mLatestMessageList data
				page = 1;
				mLatestTopicIdList.clear();
				mLatestTopicList.clear();
				mFooterHolder.mFooterLayout.setVisibility(View.GONE);
				startRequest("new");
			}
			super.onResume();
		}

		@Override
		public void onPause() {
			Logger.i(TAG, "onPause");
			super.onPause();
		}

		/**
		 * Adds the network and reload actions to the latest filter and registers it with the
		 * activity. Exceptions are printed only.
		 */
		private void registerReceiver() {
			try {
				intentFilter.addAction(ACTION_NET_CHANGED);
				intentFilter.addAction(ACTION_TOPICMSG_RELOAD_DATA);
				getActivity().registerReceiver(productReceiver, intentFilter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * The catch absorbs the exception Context.unregisterReceiver throws for a receiver that is
		 * not registered.
		 */
		private void unregisterReceiver() {
			try {
				getActivity().unregisterReceiver(productReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onAttach(Activity activity) {
			Logger.i(TAG, "onAttach");
			registerReceiver();
			super.onAttach(activity);

		}

		@Override
		public void onDetach() {
			Logger.i(TAG, "onDetach");
			unregisterReceiver();
			super.onDetach();
		}

		/**
		 * Same construction as the hot tab: the retained list feeds the adapter, the footer
		 * follows the multiple-of-10 rule, the scroll position is restored and the list is
		 * registered for context menus.
		 */
		@Override
		public View onCreateView(final LayoutInflater inflater,
				ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.play_item_topic, container,
					false);
			self = new PlayItemTopic(view);
			// This sets the no-data text, which the next line replaces with the loading text.
			processErrorOrNoData(true);
			self.mTextException.setText(getString(R.string.state_connect_loading));
			self.mProgressBar.setVisibility(View.GONE);
			self.mTopicMessageListview.setSelector(R.drawable.selector_listview_selection);
			View footerView = inflater.inflate(R.layout.play_item_footer, null);
			mFooterHolder = new PlayItemFooter(footerView);
			// Fetches the next "new" page and disables the footer until onRequestFinished
			// re-enables it.
			mFooterHolder.mFooterLayout
			.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startRequest("new");
					mFooterHolder.mFooterLayout
					.setClickable(false);
				}
			});
			self.mTopicMessageListview.addFooterView(footerView);
			// For example, 10 or 30 retained topics keep the footer visible, while 0 or 14 hide
			// it.
			if (mLatestTopicList == null
					|| (mLatestTopicList.size() % 10 != 0)
					|| mLatestTopicList.size() == 0)
				mFooterHolder.mFooterLayout.setVisibility(View.GONE);
			if (mLatestTopicList != null && mLatestTopicList.size() > 0) {
				self.mExceptionLayout.setVisibility(View.GONE);
				mFooterHolder.mProgressBar.setVisibility(View.GONE);
				if (mLatestTopicList.size() % 10 == 0) {
					mFooterHolder.mFooterLayout
					.setVisibility(View.VISIBLE);
				} else {
					mFooterHolder.mFooterLayout
					.setVisibility(View.GONE);
				}
			} 
			self.mTopicMessageListview.setFooterDividersEnabled(false);
			mAdapter = new TopicMessagesAdapter(getActivity(),
					mLatestTopicList);
			self.mTopicMessageListview.setAdapter(mAdapter);
			self.mTopicMessageListview.setOnScrollListener(this);
			self.mTopicMessageListview.setOnItemClickListener(this);
			try{
				if (mLatestTopicList != null && mLatestTopicList.size() > 0) {
					self.mTopicMessageListview
					.setSelection(firstVisibleItem);
				}
			}catch(Exception e){}
			// Records the pressed row and returns false, so the context menu still opens; the
			// footer row's position equals the list size and is rejected later.
			self.mTopicMessageListview.setOnItemLongClickListener(new OnItemLongClickListener(){
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {

					currentItemPosition = position;
					return false;
				}

			});
			this.registerForContextMenu(self.mTopicMessageListview);
			return view;
		}

		@Override
		public void onCreateContextMenu(ContextMenu menu, View v,
				ContextMenuInfo menuInfo) {

			// Delete (id 0) and block (id 1) are offered only when NodesManagerUtils grants
			// manager permission for this node.
			if(NodesManagerUtils.getInstance().hasManagerPermission(
					((TopicMessageActivity) getActivity()).getNode_id())){
				menu.add(0, 0, 0,getString(R.string.topic_context_menu_delete));
				menu.add(0, 1, 0,getString(R.string.topic_context_menu_block));
			}
			super.onCreateContextMenu(menu, v, menuInfo);
		}
		/**
		 * On confirm, sends a TopicDeleteRequest for the id as a string; onRequestFinished reloads
		 * page 1 when it succeeds.
		 */
		public void showDelTopicDlg( final long topicId) {
			AlertDialog.Builder alertDlg = new AlertDialog.Builder(getActivity());
			alertDlg.setIcon(R.drawable.app_dlg_ic);
			alertDlg
					.setTitle(getString(R.string.msg_detail_delete_dialog_title));
			alertDlg.setMessage(getString(R.string.msg_detail_delete_dialog_msg));
			alertDlg.setPositiveButton(
					getString(R.string.msg_detail_delete_dialog_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Logger.i(TAG, "delete dialog");
							TopicDeleteRequest request = new TopicDeleteRequest();
							request.setMessageId(""+topicId);
							PlayNetworkCenter.getInstance().startRequest(
									request, TopicLatestFragment.this);
							self.mProgressBar
									.setVisibility(View.VISIBLE);
							dialog.dismiss();
						}
					});
			alertDlg.setNegativeButton(
					getString(R.string.msg_detail_delete_dialog_cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			alertDlg.create().show();
		}
		/**
		 * On confirm, sends a NodeBlockUserRequest for this topic and node; the outcome is shown
		 * only as a toast.
		 */
		public void showBlockUserDlg( final long topicId) {
			AlertDialog.Builder alertDlg = new AlertDialog.Builder(getActivity());
			alertDlg.setIcon(R.drawable.app_dlg_ic);
			alertDlg
					.setTitle(getString(R.string.topic_reply_item_block_dialog_title));
			alertDlg.setPositiveButton(
					getString(R.string.topic_reply_item_block_dialog_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Logger.i(TAG, "delete dialog");
							NodeBlockUserRequest request = new NodeBlockUserRequest();
							request.setTopic_id(topicId);
							request.setNode_id(((TopicMessageActivity) getActivity()).getNode_id());
							PlayNetworkCenter.getInstance().startRequest(
									request, TopicLatestFragment.this);
							self.mProgressBar
									.setVisibility(View.VISIBLE);
							dialog.dismiss();
						}
					});
			alertDlg.setNegativeButton(
					getString(R.string.topic_reply_item_block_dialog_cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			alertDlg.create().show();
		}

		@Override
		public boolean onContextItemSelected(MenuItem item) {
			// Rejects a press that never happened (-1) or one on the footer row, and lets only the
			// visible tab act on the shared menu event.
			if(currentItemPosition < 0 || currentItemPosition >= mLatestTopicList.size() || !getUserVisibleHint())
				return super.onContextItemSelected(item);
			final Topic topic = mLatestTopicList.get(currentItemPosition);
			switch (item.getItemId()) {
			case 0:
				showDelTopicDlg(topic.getId());
				break;
			case 1:
				showBlockUserDlg(topic.getId());
				break;
			default:
				break;
			}
			return super.onContextItemSelected(item);
		}

		/**
		 * Handles topic pages, delete results and block results from this fragment's requests.
		 * Loading state is cleared first, even when the fragment is no longer added.
		 */
		@Override
		public void onRequestFinished(final ResultType resultType,
				final PlayResponse response) {
			try {
				isLoading = false;
				if (isAdded()) {
					Logger.d(TAG, "type:" + resultType.nativeString
							+ " response:" + response + " statusCode:"
							+ (response != null ? response.getStatusCode() : 0));
					self.mProgressBar.setVisibility(View.GONE);
					mFooterHolder.mProgressBar
							.setVisibility(View.GONE);
					mFooterHolder.mFooterLayout.setClickable(true);
					mFooterHolder.mText.setText(getActivity().getString(
							R.string.get_more));

					if (response != null
							&& response instanceof TopicDeleteResponse) {
						TopicDeleteResponse deleteResponse = (TopicDeleteResponse) response;
						// Clears both lists and resets the page before refetching, so the deleted
						// topic does not stay on screen; startRequest is not blocked because
						// isLoading is already false.
						if (deleteResponse.isSuccess()) {
							mLatestTopicIdList.clear();
							mLatestTopicList.clear();
							page = 1;
							mAdapter.notifyDataSetChanged();
							startRequest("new");
							Toast.makeText(getActivity(),
									getString(R.string.topic_toast_topic_delete_success),
									Toast.LENGTH_SHORT).show();
						} else {
							// delete failure
							Toast.makeText(getActivity(),
									getString(R.string.topic_toast_topic_delete_failed),
									Toast.LENGTH_SHORT).show();
						}
					}
					//block user toast.
					if (response != null
							&& response instanceof NodeUserBlockResponse) {
						NodeUserBlockResponse blockResponse = (NodeUserBlockResponse) response;
						if (blockResponse.getSuccess()) {
							Toast.makeText(getActivity(),
									getString(R.string.topic_block_user_ok),
									Toast.LENGTH_SHORT).show();
						} else {
							if(blockResponse.getMessage()!=null)
								Toast.makeText(getActivity(),blockResponse.getMessage(),
										Toast.LENGTH_SHORT).show();
							else
								Toast.makeText(getActivity(),getString(R.string.topic_block_user_fail),
										Toast.LENGTH_SHORT).show();
						}
					}
					
					if (resultType == ResultType.SUCCESS && response != null
							&& response instanceof TopicsResponse) {

						TopicMessageActivity activity = (TopicMessageActivity) getActivity();
						// Clearing index 1 here ends a reload that onResume or the Me tab asked
						// for.
						if (activity.mTabDataReload[1]) {
							// the latest list has been reloaded.
							activity.mTabDataReload[1] = false;
							Logger.i(TAG,
									"Reload latest data finished, so mLatestReload = "
											+ activity.mTabDataReload[1]);

						} else {
							Logger.i(TAG, "Load more latest data finished");
						}

						TopicsResponse msgResponse = (TopicsResponse) response;
						List<Topic> topics = msgResponse.getTopics();
						// Duplicates by id are skipped, but page still increments once per
						// non-empty response.
						if (topics != null && topics.size() > 0) {

							self.mExceptionLayout.setVisibility(View.GONE);

							for (Topic topic : topics) {
								// if this message has shown in the Latest Page,
								// then didn't add it to the LatestList.
								if (mLatestTopicIdList
										.contains(topic.getId())) {
									Logger.d(TAG,
											"This latest message is in LatestList, so didn't add it to LatestList");
									continue;
								}
								Logger.d(TAG,
										"This latest message is not in LatestList, so add it to LatestList");
								mLatestTopicList.add(topic);
								mLatestTopicIdList.add(topic.getId());
							}
							mAdapter.notifyDataSetChanged();
							page++;
						} else if(page == 1){
							processErrorOrNoData(true);
						}
						// process if show footer view.
						if (topics.size() < per) {
							mFooterHolder.mFooterLayout
									.setVisibility(View.GONE);
						} else {
							mFooterHolder.mProgressBar
									.setVisibility(View.GONE);
							mFooterHolder.mFooterLayout
									.setVisibility(View.VISIBLE);
						}

					} else if(page == 1){
						processErrorOrNoData(true);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Toggles the exception views together and always resets the text to the no-data string.
		 */
		private void processErrorOrNoData(boolean open) {
			int visibility = open ? View.VISIBLE : View.GONE;
			self.mExceptionLayout.setVisibility(visibility);
			self.mTextException.setVisibility(visibility);
			self.mImageException.setVisibility(visibility);
			self.mTextException.setText(getString(R.string.state_no_data));
		}

		/**
		 * The tab action loads only while the list is empty; the reload action clears the list and
		 * fetches "new" from page 1.
		 */
		public class TopicLatestMsgReceiver extends BroadcastReceiver {

			@Override
			public synchronized void onReceive(Context context, Intent intent) {
				Logger.d(TAG, "onReceive:"
						+ (intent != null ? intent.getAction() : null));
				if (intent != null
						&& ACTION_TOPICMSG_LATEST.equals(intent.getAction())) {
					String type = intent.getStringExtra("type");
					if (mLatestTopicList == null
							|| mLatestTopicList.size() < 1)
						startRequest(type);
				} else if (intent != null
						&& ACTION_TOPICMSG_RELOAD_DATA.equals(intent
								.getAction())) {
					page = 1;
					mLatestTopicIdList.clear();
					mLatestTopicList.clear();
					mFooterHolder.mFooterLayout.setVisibility(View.GONE);
					startRequest("new");
				}
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Footer clicks have position equal to the list size and open nothing.
			if(mLatestTopicList!=null && position < mLatestTopicList.size()){
				Intent intent = new Intent(this.getActivity(), TopicDetailActivity.class);	
				intent.putExtra("node_id", ((TopicMessageActivity) getActivity()).getNode_id());
				intent.putExtra("topic", mLatestTopicList.get(position));
				startActivity(intent);
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Saved for setSelection when onCreateView runs again.
			this.firstVisibleItem = firstVisibleItem;
		}
	}
	/**
	 * Fragment for the "mine" sort, using index 2 of mTabDataReload. It has no context menu: a
	 * long-press opens the delete dialog directly. A successful delete marks all three tabs for
	 * reload and broadcasts ACTION_TOPICMSG_RELOAD_DATA.
	 */
	public class TopicMeFragment extends Fragment implements PlayRequestListener,
	OnScrollListener, OnItemClickListener ,OnItemLongClickListener{

		private TopicMeMessagesAdapter mAdapter;

		/**
		 * Handles ACTION_TOPICMSG_ME and the reload action while the fragment is attached.
		 */
		private TopicMeReceiver productReceiver = new TopicMeReceiver();
		private IntentFilter intentFilter =
				new IntentFilter(ACTION_TOPICMSG_ME);

		private static final String TAG = TopicMeFragment.class
				.getSimpleName();
		private int page = 1;
		private int per = 10;
		private PlayItemFooter mFooterHolder;
		private PlayItemTopic self;
		private List<Topic> mMeTopicList = new ArrayList<Topic>();
		private List<Long> mMeTopicIdList = new ArrayList<Long>();
		private int firstVisibleItem;
		private boolean isLoading = false;

		public static TopicMeFragment newInstance() {
			TopicMeFragment fragment = new TopicMeFragment();
			return fragment;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		/**
		 * Sends the current page with the given "by" value, unless the fragment is detached or a
		 * page request is already pending.
		 */
		private synchronized void startRequest(String by) {
			if (!isAdded() || isLoading)
				return;
			// process loading
			processErrorOrNoData(false);
			self.mProgressBar.setVisibility(View.VISIBLE);
			TopicsRequest messageRequest = new TopicsRequest();
			messageRequest.getRequestParams().put("page", page);
			messageRequest.getRequestParams().put("per", per);
			messageRequest.getRequestParams().put("by", by);
			messageRequest.getRequestParams().put(
					"device_id",
					PlayApplication.device_id);
			messageRequest.getRequestParams().put("node_id",((TopicMessageActivity) getActivity()).getNode_id());
			PlayNetworkCenter.getInstance().startRequest(
					messageRequest, this);
			isLoading = true;
			mFooterHolder.mProgressBar
			.setVisibility(View.VISIBLE);
			mFooterHolder.mText
			.setText(getActivity().getString(R.string.state_connect_loading));
		}

		@Override
		public void onResume() {
			Logger.i(TAG, "onResume");
			TopicMessageActivity activity = (TopicMessageActivity) getActivity();
			// Index 2 of the shared flags; a successful TopicsResponse clears it.
			boolean mMeReload = activity.mTabDataReload[2];
			Logger.i(TAG, "onResume mMeReload = " + mMeReload);
			if (mMeReload) {
				// reload mMeMessageList data
				page = 1;
				mMeTopicIdList.clear();
				mMeTopicList.clear();
				mFooterHolder.mFooterLayout.setVisibility(View.GONE);
				startRequest("mine");
			}
			super.onResume();
			// A long toast is shown once. The "delete_msg" flag in the activity's private
			// preferences remembers that it appeared, and commit writes it synchronously, so later
			// resumes skip it.
			final SharedPreferences sp =activity.getPreferences(Activity.MODE_PRIVATE);
			final Editor editor = sp.edit();
			boolean hasShowToast = sp.getBoolean("delete_msg", false);
			if(!hasShowToast){
				Toast.makeText(getActivity(), 
						getString(R.string.msg_detail_delete_toast), 
						Toast.LENGTH_LONG).show();
				editor.putBoolean("delete_msg", true);
				editor.commit();
			}
		}

		@Override
		public void onPause() {
			Logger.i(TAG, "onPause");
			super.onPause();
		}

		/**
		 * Adds the network and reload actions to the filter and registers the receiver; failures
		 * are printed only.
		 */
		private void registerReceiver() {
			try {
				intentFilter.addAction(ACTION_NET_CHANGED);
				intentFilter.addAction(ACTION_TOPICMSG_RELOAD_DATA);
				getActivity().registerReceiver(productReceiver, intentFilter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private void unregisterReceiver() {
			try {
				getActivity().unregisterReceiver(productReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onAttach(Activity activity) {
			Logger.i(TAG, "onAttach");
			registerReceiver();
			super.onAttach(activity);

		}

		@Override
		public void onDetach() {
			Logger.i(TAG, "onDetach");
			unregisterReceiver();
			super.onDetach();
		}

		/**
		 * Builds the same list view as the other tabs, but sets this fragment as the long-click
		 * listener and registers no context menu.
		 */
		@Override
		public View onCreateView(final LayoutInflater inflater,
				ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.play_item_topic, container,
					false);
			self = new PlayItemTopic(view);
			processErrorOrNoData(true);
			self.mTextException.setText(getString(R.string.state_connect_loading));
			self.mProgressBar.setVisibility(View.GONE);
			self.mTopicMessageListview.setSelector(R.drawable.selector_listview_selection);
			View footerView = inflater.inflate(R.layout.play_item_footer, null);
			mFooterHolder = new PlayItemFooter(footerView);
			mFooterHolder.mFooterLayout
			.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startRequest("mine");
					mFooterHolder.mFooterLayout
					.setClickable(false);
				}
			});
			self.mTopicMessageListview.addFooterView(footerView);
			// The footer shows only when the retained count is a non-zero multiple of 10, e.g. 10
			// yes, 7 no.
			if (mMeTopicList == null
					|| (mMeTopicList.size() % 10 != 0)
					|| mMeTopicList.size() == 0)
				mFooterHolder.mFooterLayout.setVisibility(View.GONE);
			if (mMeTopicList != null && mMeTopicList.size() > 0) {
				self.mExceptionLayout.setVisibility(View.GONE);
				mFooterHolder.mProgressBar.setVisibility(View.GONE);
				if (mMeTopicList.size() % 10 == 0) {
					mFooterHolder.mFooterLayout
					.setVisibility(View.VISIBLE);
				} else {
					mFooterHolder.mFooterLayout
					.setVisibility(View.GONE);
				}
			} 
			self.mTopicMessageListview.setFooterDividersEnabled(false);
			mAdapter = new TopicMeMessagesAdapter(getActivity(),
					mMeTopicList);
			self.mTopicMessageListview.setAdapter(mAdapter);
			self.mTopicMessageListview.setOnScrollListener(this);
			self.mTopicMessageListview.setOnItemClickListener(this);
			// onItemLongClick here opens the delete dialog for the pressed row.
			self.mTopicMessageListview.setOnItemLongClickListener(this);
			try{
				if (mMeTopicList != null && mMeTopicList.size() > 0) {
					self.mTopicMessageListview
					.setSelection(firstVisibleItem);
				}
			}catch(Exception e){}
			return view;
		}

		/**
		 * The topic-page handling sits inside the try and the isAdded check. The delete result is
		 * handled after the try and outside that check.
		 */
		@Override
		public void onRequestFinished(final ResultType resultType,
				final PlayResponse response) {
			try {
				isLoading = false;
				if (isAdded()) {
					Logger.d(TAG, "type:" + resultType.nativeString
							+ " response:" + response + " statusCode:"
							+ (response != null ? response.getStatusCode() : 0));
					self.mProgressBar.setVisibility(View.GONE);
					mFooterHolder.mProgressBar
							.setVisibility(View.GONE);
					mFooterHolder.mFooterLayout.setClickable(true);
					mFooterHolder.mText.setText(getActivity().getString(
							R.string.get_more));

					if (resultType == ResultType.SUCCESS && response != null
							&& response instanceof TopicsResponse) {

						TopicMessageActivity activity = (TopicMessageActivity) getActivity();
						// Clearing index 2 ends a pending reload of this tab.
						if (activity.mTabDataReload[2]) {
							// the Me list has been reloaded.
							activity.mTabDataReload[2] = false;
							Logger.i(TAG,
									"Reload me data finished, so mMeReload = "
											+ activity.mTabDataReload[2]);

						} else {
							Logger.i(TAG, "Load more me data finished");
						}

						TopicsResponse msgResponse = (TopicsResponse) response;
						List<Topic> topics = msgResponse.getTopics();
						// Topics whose id is already in mMeTopicIdList are skipped; page advances
						// once per non-empty response.
						if (topics != null && topics.size() > 0) {

							self.mExceptionLayout.setVisibility(View.GONE);
							for (Topic topic : topics) {
								// if this message has shown in the Me Page,
								// then didn't add it to the MeList.
								if (mMeTopicIdList.contains(topic.getId())) {
									Logger.d(TAG,
											"This me message is in MeList, so didn't add it to MeList");
									continue;
								}
								Logger.d(TAG,
										"This me message is not in HotList, so add it to MeList");
								mMeTopicList.add(topic);
								mMeTopicIdList.add(topic.getId());
							}
							mAdapter.notifyDataSetChanged();
							page++;
						} else if(page == 1){
							processErrorOrNoData(true);
						}
						// process if show footer view.
						if (topics.size() < per) {
							mFooterHolder.mFooterLayout
									.setVisibility(View.GONE);
						} else {
							mFooterHolder.mProgressBar
									.setVisibility(View.GONE);
							mFooterHolder.mFooterLayout
									.setVisibility(View.VISIBLE);
						}
					} else if(page == 1){
						processErrorOrNoData(true);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A successful delete does not clear this list directly. The broadcast below makes
			// this fragment's own receiver clear it and fetch "mine" from page 1.
			if (response != null
					&& response instanceof TopicDeleteResponse) {
				TopicDeleteResponse msgUpdateResponse = (TopicDeleteResponse) response;
				if (msgUpdateResponse.isSuccess()) {
					// delete message success ,reload the Me list data
					Toast.makeText(getActivity(),
							getString(R.string.msg_detail_delete_success),
							Toast.LENGTH_SHORT).show();
					// notify the Hot, Latest and Me list data should be Reload
					TopicMessageActivity activity = (TopicMessageActivity) getActivity();
					// Setting all three flags makes each tab reload on its next onResume too. Each
					// flag is cleared only when that tab's TopicsResponse succeeds.
					activity.mTabDataReload[0] = true;
					activity.mTabDataReload[1] = true;
					activity.mTabDataReload[2] = true;
					// Every attached fragment's receiver, including this one, clears its list and
					// fetches page 1 when this broadcast arrives.
					Intent intent = new Intent(ACTION_TOPICMSG_RELOAD_DATA);
					// makes every registered tab fragment reload its data.
					getActivity().sendBroadcast(intent);
				} else {
					// delete failure
					Toast.makeText(getActivity(),
							getString(R.string.msg_detail_delete_failure),
							Toast.LENGTH_SHORT).show();
				}
			}
		}

		/**
		 * Toggles all exception views together and always sets the no-data text, even when hiding
		 * them.
		 */
		private void processErrorOrNoData(boolean open) {
			int visibility = open ? View.VISIBLE : View.GONE;
			self.mExceptionLayout.setVisibility(visibility);
			self.mTextException.setVisibility(visibility);
			self.mImageException.setVisibility(visibility);
			self.mTextException.setText(getString(R.string.state_no_data));
		}

		/**
		 * The tab action loads only when the list is empty; the reload action resets page and
		 * lists and fetches "mine" again.
		 */
		public class TopicMeReceiver extends BroadcastReceiver {

			@Override
			public synchronized void onReceive(Context context, Intent intent) {
				Logger.d(TAG, "onReceive:"
						+ (intent != null ? intent.getAction() : null));
				if (intent != null
						&& ACTION_TOPICMSG_ME.equals(intent.getAction())) {
					String type = intent.getStringExtra("type");
					if (mMeTopicList == null || mMeTopicList.size() < 1)
						startRequest(type);
				} else if (intent != null
						&& ACTION_TOPICMSG_RELOAD_DATA.equals(intent
								.getAction())) {
					page = 1;
					mMeTopicIdList.clear();
					mMeTopicList.clear();
					mFooterHolder.mFooterLayout.setVisibility(View.GONE);
					startRequest("mine");
				}
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Footer clicks are ignored because their position equals the list size.
			if(mMeTopicList!=null && position < mMeTopicList.size()){
				Intent intent = new Intent(this.getActivity(), TopicDetailActivity.class);	
				intent.putExtra("node_id", ((TopicMessageActivity) getActivity()).getNode_id());
				intent.putExtra("topic", mMeTopicList.get(position));
				startActivity(intent);
			}
		}
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// A long-press on the footer row gives a position equal to the list size and opens no
			// dialog.
			if(position >= mMeTopicList.size())
				return false;
			Topic msg = mMeTopicList.get(position);
			// The id is passed as a string because TopicDeleteRequest.setMessageId takes one.
			showDelTopicDlg(msg.getId()+"");
			return false;
		}
		/**
		 * The OK button calls deleteMineTopic and leaves closing to AlertDialog, which dismisses
		 * itself after a button click.
		 */
		public void showDelTopicDlg(final String msgId) {
			AlertDialog.Builder alertDlg = new AlertDialog.Builder(
					getActivity());
			alertDlg.setIcon(R.drawable.app_dlg_ic);
			alertDlg
			.setTitle(getString(R.string.msg_detail_delete_dialog_title));
			alertDlg.setMessage(getString(R.string.msg_detail_delete_dialog_msg));
			alertDlg.setPositiveButton(
					getString(R.string.msg_detail_delete_dialog_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							deleteMineTopic(msgId);
						}
					});
			alertDlg.setNegativeButton(
					getString(R.string.msg_detail_delete_dialog_cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			alertDlg.create().show();
		}
		/**
		 * Sends the delete without checking or setting isLoading, so it can run at the same time
		 * as a page load. onRequestFinished tells the two apart by response class.
		 */
		private void deleteMineTopic(String msgId){
			Logger.i(TAG, "updateMeMsg");
			TopicDeleteRequest request = new TopicDeleteRequest();
			request.setMessageId(msgId);
			PlayNetworkCenter.getInstance().startRequest(request, this);
			self.mProgressBar.setVisibility(View.VISIBLE);
		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Kept for restoring the scroll position in onCreateView.
			this.firstVisibleItem = firstVisibleItem;
		}
	}
}
