/*
 * Shows the message tab: a list of message groups built from string-array labels and descriptions,
 * whose first two rows open the system and private message screens. Creating the view clears
 * notifications and requests the nodes list, which is stored in NodesManagerUtils and handed to
 * the adapter. While the fragment is resumed, a receiver registered in onResume and removed in
 * onPause refreshes the list on message broadcasts.
 */
package com.dravotra.sft.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dravotra.sft.MainActivity;
import com.dravotra.sft.PrivateMessagesActivity;
import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.SystemMessagesActivity;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.NodesRequest;
import com.dravotra.sft.http.response.NodesResponse;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.MessageCenter;
import com.dravotra.sft.utils.NodesManagerUtils;
import com.dravotra.sft.view.adapter.HomeMessagesAdapter;

public class TabMessageFragment extends Fragment implements   AdapterView.OnItemClickListener,PlayRequestListener{
	


    private static final String TAG = TabMessageFragment.class.getSimpleName();

    private Context mContext;
    private MainActivity mActivity;
    private HomeMessagesAdapter mHomeMessagesAdapter;
    private S.PlayItemTabMessage self;
    private String[] mMessageGroupDescs;
    private String[] mMessageGroupLabels;
    /**
     * Starts with the private push action; onCreateView adds the add and clear actions to this
     * same filter.
     */
    private IntentFilter intentFilter = new IntentFilter("com.dravotra.blsm.msg.push.private.action");
    private MessagesBroadcastReceiver messagesBroadcastReceiver = new MessagesBroadcastReceiver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate :: ");
        super.onCreate(savedInstanceState);
        mContext = this.getActivity();
        mActivity = (MainActivity)this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_item_tab_message,null);
        self = new S.PlayItemTabMessage(view);
        intentFilter.addAction("com.dravotra.blsm.msg.add.action");
        intentFilter.addAction("com.dravotra.blsm.msg.clear.action");
        MessageCenter.getInstance().clearNotifictation(mContext);
        mMessageGroupLabels = getResources().getStringArray(R.array.msg_group_label);
        mMessageGroupDescs = getResources().getStringArray(R.array.msg_group_desc);
        mHomeMessagesAdapter = new HomeMessagesAdapter(mContext,
                mMessageGroupLabels, mMessageGroupDescs);

        self.mMessageTypeListview.setAdapter(mHomeMessagesAdapter);
        self.mMessageTypeListview.setSelector(R.drawable.selector_listview_selection);
        self.mMessageTypeListview.setOnItemClickListener(this);
        getNodesList();
        return view;
    }

    private void getNodesList() {
        NodesRequest request =new NodesRequest();
        PlayNetworkCenter.getInstance().startRequest(request, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up changes made while the receiver was unregistered.
        mHomeMessagesAdapter.notifyDataSetChanged();
        mContext.registerReceiver(messagesBroadcastReceiver, intentFilter);
    }
    @Override
    public void onPause()
    {
    	super.onPause();
        // Must stay paired with the registration in onResume, since unregistering a receiver that
        // is not registered throws.
        mContext.unregisterReceiver(messagesBroadcastReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.i(TAG,"itemClick:"+position);
        // Row 1 opens private messages and row 0 opens system messages; other rows do nothing.
        if(position==1)
        {
            startActivity(new Intent(mContext,
                    PrivateMessagesActivity.class));
        }
        if(position==0){
            startActivity(new Intent(mContext,
                    SystemMessagesActivity.class));
        }

    }
    private class MessagesBroadcastReceiver extends BroadcastReceiver {
    	@Override
    	public void onReceive(Context context, Intent intent) {
    		// Only the add and clear actions refresh the list, so a private push broadcast reaches
    		// the receiver without a refresh.
    		if ("com.dravotra.blsm.msg.add.action".equals(intent.getAction()) ||
    				"com.dravotra.blsm.msg.clear.action".equals(intent.getAction())) {
    			mHomeMessagesAdapter.notifyDataSetChanged();
    		}
    	}
    }

    @Override
    public void onRequestFinished(PlayRequestListener.ResultType resultType, PlayResponse response) {
        // Only a successful NodesResponse is used and other results are ignored without a message.
        // The nodes go to the shared NodesManagerUtils first, then to the adapter if it exists.
        if(resultType== PlayRequestListener.ResultType.SUCCESS&&response!=null && response instanceof  NodesResponse){
            NodesResponse nodesResponse = (NodesResponse) response;
            NodesManagerUtils.getInstance().setNodes(nodesResponse.getNodes());
            if(mHomeMessagesAdapter!=null)  {
                mHomeMessagesAdapter.setNodesList(nodesResponse.getNodes());
                mHomeMessagesAdapter.notifyDataSetChanged();
            }
        }
    }
}
