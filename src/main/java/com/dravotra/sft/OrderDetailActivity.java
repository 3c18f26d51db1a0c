/*
 * Shows one order's details and its shipment tracking in two panes that the user switches between.
 * onCreate reads the Order from the intent, fills an always-expanded list through
 * OrderDetailAdapter and asks the server for the order. onRequestFinished swaps in the server's
 * copy, keeps its delivery number in billnum and posts ON_FINISHED_REQUEST to the handler. The
 * handler builds a tracking query URL and runs GetBillDetail on a background thread. Its
 * onPostExecute stores the returned "data" array in billdata and posts GET_BILLDETAIL, which binds
 * BillAdapter to the tracking list.
 */
package com.dravotra.sft;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.OrderDetailRequest;
import com.dravotra.sft.http.response.OrderDetailResponse;
import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.view.adapter.OrderDetailAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Receives network results through PlayRequestListener, and clicks on the back button and the two
 * tab labels through View.OnClickListener.
 */
public class OrderDetailActivity extends S.PlayActivityOrderDetail implements PlayRequestListener,
        View.OnClickListener {
    private static final String TAG = OrderDetailActivity.class.getSimpleName();
    private Order mOrder;
    private OrderDetailAdapter mAdapter;
    private Context mContext;
    /**
     * Taken from the "from_notification" extra; when true, finish() brings MainActivity forward
     * before this screen closes.
     */
    private boolean isFromNotification;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // mOrder stays null when the intent has no "order" extra; later code then falls back
            // to the id "0".
            mOrder = (Order) intent.getSerializableExtra("order");
        }
        super.onCreate(savedInstanceState);
        // 检查图案锁
        LockPatternUtils lockPatternUtils = new LockPatternUtils(this);
        // The lock check runs on every creation, before any order data is shown or requested.
        lockPatternUtils.checkLock();
        mContext = this;
        MobclickAgent.onError(this);
        // 标题栏控制按钮
        mSTitlebarView.setVisibility(View.VISIBLE);
        mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
        mSTitlebarLeftbutton.setOnClickListener(this);
        mSTitlebarRightbutton.setVisibility(View.GONE);
        mOrderdetail.setOnClickListener(this);
        mBilldetail.setOnClickListener(this);

        isFromNotification = getIntent().getBooleanExtra("from_notification", false);

        // The group titles come from the order_detail_groups string array and are passed to
        // OrderDetailAdapter along with the order from the intent.
        List<String> states = Arrays.asList(getResources().getStringArray(R.array.order_detail_groups));

        mAdapter = new OrderDetailAdapter(mContext, states, mOrder, false);
        mOrderDetailListView.setAdapter(mAdapter);
        mOrderDetailListView.setGroupIndicator(null);
        // Every group is expanded up front, and the click listener below consumes group clicks by
        // returning true, so no group can be collapsed.
        for (int i = 0; i < mAdapter.getGroupCount(); ++i) {
            mOrderDetailListView.expandGroup(i);
        }

        mOrderDetailListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true; // make unable to click
            }
        });

        String order_id = (mOrder != null) ? mOrder.getId() : "0";
        try {
            // A numeric id is XORed with CommonDefine.MD5_FLAG and shown as the decimal result. An
            // id that does not parse as a long throws NumberFormatException and is shown
            // unchanged. onRequestFinished repeats the same conversion for the server's copy.
            order_id = "" + (Long.parseLong(order_id) ^ CommonDefine.MD5_FLAG);
            Logger.w(TAG, "The order id is not encrypted");
        } catch (NumberFormatException e) {
            Logger.w(TAG, "The order id is encrypted");
        }
        mOrderDetailIdText.setText(order_id);

        startToGetMsgFromServer();
    }

    /**
     * Shows the progress bar and disables the right title button until onRequestFinished
     * re-enables it. The request carries the raw order id, not the converted display id, or "0"
     * when there is no order, plus ver=1.
     */
    private synchronized void startToGetMsgFromServer() {
        mProgressBar.setVisibility(View.VISIBLE);
        mSTitlebarRightbutton.setEnabled(false);

        OrderDetailRequest request = new OrderDetailRequest();
        request.setOrder_id((mOrder != null) ? mOrder.getId() : "0");
        request.getRequestParams().put("ver", 1);
        PlayNetworkCenter.getInstance().startRequest(request, this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public synchronized void onRequestFinished(ResultType resultType, PlayResponse response) {
        Logger.d(TAG, "resultType " + resultType + " response " + response);

        mSTitlebarRightbutton.setEnabled(true);
        mProgressBar.setVisibility(View.GONE);
        if (resultType != ResultType.SUCCESS) {
            Toast.makeText(OrderDetailActivity.this, resultType.nativeString, Toast.LENGTH_SHORT)
                    .show();
        } else {
            if (response != null && response instanceof OrderDetailResponse) {
                OrderDetailResponse orderDetailResponse = (OrderDetailResponse) response;
                Order order = orderDetailResponse.getOrder();
                if (order != null) {
                    mOrder = order;
                    String order_id = mOrder.getId();
                    try {
                        order_id = "" + (Long.parseLong(order_id) ^ CommonDefine.MD5_FLAG);
                        Logger.w(TAG, "The order id is not encrypted");
                    } catch (NumberFormatException e) {
                        Logger.w(TAG, "The order id is encrypted");
                    }
                    mOrderDetailIdText.setText(order_id);
                    mAdapter.setOrder(order);
                    mAdapter.notifyDataSetChanged();
                    // billnum can be null here; the handler treats null as an order not yet sent
                    // out.
                    billnum = mOrder.getDelivery_no();
                    Logger.i(TAG, "onRequestFinished :: billnum" + billnum);
                    mProgressBar.setVisibility(View.VISIBLE);
                    Message message = Message.obtain();
                    message.what = ON_FINISHED_REQUEST;
                    handler.sendMessage(message);
                    Logger.i(TAG, "send message ON_FINISHED_REQUEST");
                }
            }
        }
    }


    /*
     * 得到物流信息并处理
     */

    private JSONArray billdata;
    /**
     * Message codes for the handler: ON_FINISHED_REQUEST starts the tracking query, and
     * GET_BILLDETAIL displays its result.
     */
    public static final int GET_BILLDETAIL = 1;
    protected static final int ON_FINISHED_REQUEST = 0;

    /**
     * One task instance is created with the activity; an AsyncTask instance can be executed only
     * once.
     */
    GetBillDetail getBillDetail = new GetBillDetail();
    private String billnum;
    private String url;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The base URL is reset on every message, so carrier and number parameters are never
            // appended twice.
            url = "http://api.ickd.cn/?id=YOUR_ICKD_API_ID&type=json&encode=utf8";
            String com_sf = "&com=shunfeng&nu=";
            String com_yt = "&com=yuantong&nu=";
            if (msg.what == ON_FINISHED_REQUEST) {
                Logger.i(TAG, "handleMessage :: billnum=" + billnum);

                // The carrier parameter is picked by number length: 10 characters appends com_yt,
                // 12 appends com_sf, and any other length leaves the base URL as is. A null
                // billnum only sets the not-sent hint, and the execute call below still runs.
                if (billnum == null) {
                    mBillResultHint.setText(getResources().getString(R.string.bill_result_no_send));
                } else if (10 == billnum.length()) {
                    url = url + com_yt + billnum;
                } else if (12 == billnum.length()) {
                    url = url + com_sf + billnum;
                }
                Logger.i(TAG, "handleMessage :: url= " + url);
                getBillDetail.execute(url);
            }

            // Arrives from onPostExecute on the main thread. billdata may be null, which
            // BillAdapter shows as an empty list.
            if (msg.what == GET_BILLDETAIL) {
                mProgressBar.setVisibility(View.GONE);
                BillAdapter billAdapter = new BillAdapter(billdata);
                mBillListview.setAdapter(billAdapter);
                // 刷新数据
                mBillListview.invalidate();
            }
        }
    };

    /**
     * Performs the tracking HTTP GET off the main thread and parses the body as a single JSON
     * object; the result is handed to onPostExecute on the main thread.
     */
    private class GetBillDetail extends AsyncTask<String, android.R.integer, JSONObject> {

        public GetBillDetail() {

        }

        @Override
        protected JSONObject doInBackground(String... params) {
            HttpGet httpGet = new HttpGet(params[0]);
            JSONObject resultJsonObject = null;
            Logger.i(TAG, "doInBackground :: " + params[0]);
            try {
                HttpResponse httpResponse = new DefaultHttpClient().execute(httpGet);
                // Only a body with status 200 is read. Any other status, an exception while
                // reading, or a first JSON value that is not an object (the cast throws, and the
                // broad catch takes it) leaves the result null.
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    InputStream is = httpResponse.getEntity().getContent();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte buf[] = new byte[1024];
                    int len;
                    // The body is gathered in 1024-byte chunks and decoded as UTF-8 only once it
                    // is complete, so a multibyte character split across two chunks still decodes
                    // correctly.
                    while ((len = is.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                    String result = out.toString("UTF-8"); // 这便是最终得到的结果
                    JSONTokener jsonTokener = new JSONTokener(result);
                    resultJsonObject = (JSONObject) jsonTokener.nextValue();
                    return resultJsonObject;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultJsonObject; // 进入onPostExecute
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            Logger.i(TAG, "onPostExecute :: " + result);
            // Both default to 0, so a null result, or a parse that throws before the status is
            // read, takes the same path as a reply with status 0.
            int status = 0;
            int errcode = 0;
            try {
                if (result != null) {
                    billdata = result.getJSONArray("data");
                    status = result.getInt("status");
                    errcode = result.getInt("errCode");
                    Logger.i("tag", "onPostExecute billdata==" + String.valueOf(billdata));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Status 0 or 5 hides the result header and shows a hint: errCode 3 picks the
            // server-down text, otherwise the no-bill text is used when billnum exists. Any other
            // status shows the header and hides the hint.
            if (status == 0 || status == 5) {
                mBillResultTop.setVisibility(View.GONE);
                if (3 == errcode) {
                    mBillResultHint.setText(getResources().getString(R.string.bill_result_hint_serverdown));
                } else if (billnum != null) {
                    mBillResultHint.setText(getResources().getString(R.string.bill_result_hint_nobill));

                }
            } else {
                mBillResultTop.setVisibility(View.VISIBLE);
                mBillResultHint.setVisibility(View.GONE);
            }
            // GET_BILLDETAIL is posted on every path, so the progress bar is hidden and the list
            // rebound even when the lookup failed.
            Message message = Message.obtain();
            message.what = GET_BILLDETAIL;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mSTitlebarLeftbutton) {
            finish();
        } else if (v == mSTitlebarRightbutton) {
            // The right title button, hidden in onCreate, would reload the order and disable the
            // detail list.
            startToGetMsgFromServer();
            mOrderDetailListView.setEnabled(false);
        }

        if (v == mOrderdetail) {
            // Both separators and both label colours are reset first; then only the chosen tab
            // gets the highlighted separator and pink text. The order pane and the tracking pane
            // are never visible together.
            mColorImageLeft.setImageResource(R.drawable.seprator_line);
            mColorImageRight.setImageResource(R.drawable.seprator_line);
            mOrderdetail.setTextColor(Color.BLACK);
            mBilldetail.setTextColor(Color.BLACK);
            mColorImageLeft.setImageDrawable(getResources().getDrawable(
                    R.drawable.favorite_seperator));
            mOrderdetail.setTextColor(getResources().getColor(R.color.pink_text_deep));
            mOrderTop.invalidate();

            mOrderDetailIdLayout.setVisibility(View.VISIBLE);
            mOrderDetailListView.setVisibility(View.VISIBLE);
            mBillLayout.setVisibility(View.GONE);
        } else if (v == mBilldetail) {
            mColorImageLeft.setImageResource(R.drawable.seprator_line);
            mColorImageRight.setImageResource(R.drawable.seprator_line);
            mOrderdetail.setTextColor(Color.BLACK);
            mBilldetail.setTextColor(Color.BLACK);
            mColorImageRight.setImageDrawable(getResources().getDrawable(
                    R.drawable.favorite_seperator));
            mBilldetail.setTextColor(getResources().getColor(R.color.pink_text_deep));
            mOrderTop.invalidate();

            mOrderDetailIdLayout.setVisibility(View.GONE);
            mOrderDetailListView.setVisibility(View.GONE);
            mBillLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches a tracking row's two text views in the row's tag, so a recycled row skips
     * findViewById.
     */
    public class ViewHolder {
        private TextView time;
        private TextView record;
    }

    /**
     * Binds each element of the tracking array to one list_item row that shows its "time" and
     * "context" fields. getItem returns null and getItemId returns 0 for every position.
     */
    class BillAdapter extends BaseAdapter {
        JSONArray jsonArray;

        public BillAdapter(JSONArray billdata) {
            jsonArray = billdata;
        }

        @Override
        public int getCount() {
            return jsonArray != null ? jsonArray.length() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                // 实例化View
                convertView = LayoutInflater.from((OrderDetailActivity.this)).inflate(
                        R.layout.list_item, null);
                viewHolder = new ViewHolder();
                viewHolder.time = (TextView) convertView.findViewById(R.id.time);
                viewHolder.record = (TextView) convertView.findViewById(R.id.record);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            JSONObject jObject = null;
            try {
                Logger.i(TAG, "getView :: " + jObject);
                // A missing "context" or "time" field throws JSONException. The catch only logs
                // it, so the row keeps whatever text its view already held, possibly from a
                // recycled row.
                jObject = (JSONObject) jsonArray.get(position);
                Log.i("tag", "getView :: " + jObject);
                viewHolder.record.setText(jObject.getString("context"));
                viewHolder.time.setText(jObject.getString("time"));

            } catch (JSONException e) {

                e.printStackTrace();
                Log.i("tag", e.getMessage());
            }

            return convertView;
        }
    }

    @Override
    public void finish() {
        // When the screen was opened from a notification, MainActivity is started with CLEAR_TOP,
        // clearing activities above it, before this screen finishes.
        if (isFromNotification) {
            Intent intent = new Intent();
            intent.setClass(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session hooks are paired: onResume starts timing and onPause stops it.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
