/*
 * Runs a PlayRequest off the main thread and reports the result back to the caller. getInstance
 * hands out one lazily created instance, and each startRequest call wraps either a
 * PlayRequestListener or a Handler in a new NetworkTask and starts it. In the background, the task
 * first fills the shared PlayApplication.policyMap from res/xml/cache_config.xml if the map is
 * empty, then passes the request to DefaultPlayClient. Back on the main thread, onPostExecute maps
 * the response's HTTP status to a ResultType for a listener, or posts the raw response to a
 * handler as a CALLBACK_CODE message.
 */
package com.dravotra.sft.http;

import android.content.res.XmlResourceParser;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.R;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.MiscUtils;
import com.dravotra.sft.utils.cache.CachePolicy;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.apache.http.HttpStatus;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 接收一个请求，将请求创建为一个NetworkTask<br>
 * 该类是整个网络框架的入口
 * <br>
 */
public class PlayNetworkCenter {
    private static final String TAG = PlayNetworkCenter.class.getSimpleName();
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static PlayNetworkCenter playNetworkCenter;

    /**
     * 返回数据回调
     */
    public static final int CALLBACK_CODE = 0x1111;


    /**
     * 私有的构造函数
     *
     */
    private PlayNetworkCenter() {

    }

    /**
     * 获得自身的实例
     *
     * @return PlayNetworkCenter
     */
    public static PlayNetworkCenter getInstance() {
        if (null == playNetworkCenter) {
            playNetworkCenter = new PlayNetworkCenter();
        }
        return playNetworkCenter;
    }

    /**
     * 开启异步线程执行线程
     *
     * @param request  请求实例  由原子接口提供
     * @param listener 请求回调监听
     * @return NetworkTask
     */
    public NetworkTask startRequest(final PlayRequest<? extends PlayResponse> request, final PlayRequestListener listener) {
        // Each call builds a new task, so the same request object can be started more than once.
        // If execute throws, the error is only logged and the task is returned anyway, so the
        // return value does not tell the caller whether the request started.
        Logger.i(TAG, "startRequest.listener==>" + listener);
        NetworkTask task = new NetworkTask(listener, null);
        try {
            task.execute(request);
        } catch (Exception e) {
            Logger.e(TAG, "" + e.getMessage());
        }
        return task;
    }

    /**
     * 开启异步线程执行线程,并且可以指定返回数据Handle<br>
     * 如果传递了Handler，在返回数据后，会把result以msg.obj的形式发出
     *
     * @param request 请求实例  由原子接口提供
     * @param handler 请求回调监听
     * @return NetworkTask
     */
    public NetworkTask startRequest(final PlayRequest<? extends PlayResponse> request, final Handler handler) {
        // Mirror of the listener overload: the listener reference stays empty, so the result
        // reaches the caller only as a Message on this handler.
        NetworkTask task = new NetworkTask(null, handler);
        try {
            task.execute(request);
        } catch (Exception e) {
            Logger.e(TAG, "" + e.getMessage());
        }
        return task;
    }

    /**
     * 子线程调用请求
     */
    public class NetworkTask extends AsyncTask<PlayRequest<? extends PlayResponse>, Void, PlayResponse> {
        /**
         * Weak references let the listener or handler be garbage-collected while the request is in
         * flight; once cleared, get() returns null and that callback is skipped.
         */
        private final WeakReference<PlayRequestListener> listenerReference;
        private final WeakReference<Handler> handlerReference;

        /**
         * Each startRequest passes null for one argument; wrapping null gives a reference whose
         * get() always returns null.
         */
        public NetworkTask(PlayRequestListener listener, Handler handler) {
            listenerReference = new WeakReference<PlayRequestListener>(listener);
            handlerReference = new WeakReference<Handler>(handler);
        }

        /**
         * Runs on the AsyncTask worker thread. Only requests[0] is used; any further varargs are
         * ignored.
         */
        @Override
        protected PlayResponse doInBackground(PlayRequest<? extends PlayResponse>... requests) {
            Logger.d(TAG, "doInBackground ::" + requests[0]);
            // Holds the policy being built between an <api> start tag and its end tag. It is null
            // outside such a block, so child tags found there are ignored.
            CachePolicy item = null;// 缓存策略实体

            // policyMap is a static field shared by all tasks; it is created here if nothing has
            // set it yet.
            if (PlayApplication.policyMap == null) {
                PlayApplication.policyMap = new HashMap<String, CachePolicy>();
            }
            Logger.d(TAG, "doInBackground :: policyMap = " + PlayApplication.policyMap);

            //找到res/xml/cache_config.xml，一行行的读取配置文件，获取各个接口的缓存策略，存入policyMap中
            if (PlayApplication.policyMap.size() == 0) {
                // The config is parsed only while the map is empty. A config that yields no
                // entries is therefore parsed again by every task.
                XmlResourceParser xrp = PlayApplication.context.getResources().getXml(R.xml.cache_config);
                try {
                    int event = xrp.getEventType(); // 取得事件类型
                    while (event != XmlPullParser.END_DOCUMENT) {
                        // getName() is null for text and document events, so the equals checks
                        // below just fail for them.
                        String tag = xrp.getName();
                        switch (event) {
                            case XmlPullParser.START_DOCUMENT:

                                break;
                            case XmlPullParser.START_TAG:
                                if ("api".equals(tag)) {
                                    item = new CachePolicy();
                                }
                                if (item != null) {
                                    // nextText reads the element's text and leaves the parser on
                                    // that element's end tag; the next() at the bottom of the loop
                                    // then moves past it.
                                    if ("name".equals(tag)) {
                                        item.setName(xrp.nextText());
                                    } else if ("cache_style".equals(tag)) {
                                        item.setCache_style(xrp.nextText());
                                    } else if ("expire_day".equals(tag)) {
                                        // A non-numeric expire_day makes parseInt throw
                                        // NumberFormatException, which neither catch below
                                        // handles, so it leaves doInBackground.
                                        item.setExpire_day(Integer
                                                .parseInt(xrp.nextText()));
                                    } else if ("storage_style".equals(tag)) {
                                        item.setStorage_style(xrp.nextText());
                                    } else if ("file_dir".equals(tag)) {
                                        item.setFile_dir(xrp.nextText());
                                    } else if ("file_extension".equals(tag)) {
                                        item.setFile_extension(xrp.nextText());
                                    }
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                // Stored under its name. A repeated name replaces the earlier
                                // policy, and an <api> without <name> is stored under the null
                                // key.
                                if ("api".equals(tag)) {
                                    PlayApplication.policyMap.put(
                                            item.getName(), item);
                                    item = null;
                                }
                                break;
                        }
                        event = xrp.next();
                    }

                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Logger.d(TAG, "doInBackground :: policyMap = " + PlayApplication.policyMap);
            }
            //完成缓存策略的读取

            return new DefaultPlayClient().execute(requests[0]);
        }

        /**
         * AsyncTask calls this instead of onPostExecute after cancel, so neither the listener nor
         * the handler hears about the request.
         */
        @Override
        protected void onCancelled() {
            Logger.w(TAG, "oncalled");
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(PlayResponse resp) {
            Logger.d(TAG, "onPostExecute response == " + resp);
            if (!isCancelled() && null != listenerReference) {
                PlayRequestListener listener = listenerReference.get();
                Logger.d(TAG, "onPostExecute  listenerReference == " + listenerReference);
                Logger.d(TAG, "onPostExecute  listener == " + listener);
                if (null != listener) {
                    // Stays UNKNOWN_ERROR for any status that no branch below names, e.g. 500
                    // while the network is up.
                    PlayRequestListener.ResultType resultType = PlayRequestListener.ResultType.UNKNOWN_ERROR;
                    //根据http返回的status code判断返回结果类型
                    if (null == resp) {
                        resultType = PlayRequestListener.ResultType.SERVER_ERROR;
                    } else if (resp.getStatusCode() == HttpStatus.SC_OK
                            || resp.getStatusCode() == HttpStatus.SC_ACCEPTED
                            || resp.getStatusCode() == HttpStatus.SC_CREATED
                            || resp.getStatusCode() == HttpStatus.SC_PARTIAL_CONTENT) {
                        resultType = PlayRequestListener.ResultType.SUCCESS;
                    } else if (resp.getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
                        resultType = PlayRequestListener.ResultType.NO_PERMISSION;
                    } else if (!MiscUtils.checkNet(PlayApplication.context)) {
                        resultType = PlayRequestListener.ResultType.NO_NETWORK;
                    } else if (resp.getStatusCode() == HttpStatus.SC_REQUEST_TIMEOUT) {
                        resultType = PlayRequestListener.ResultType.TIME_OUT;
                    } else if (resp.getStatusCode() == HttpStatus.SC_FORBIDDEN
                            || resp.getStatusCode() == HttpStatus.SC_NOT_FOUND
                            || resp.getStatusCode() == HttpStatus.SC_NOT_ACCEPTABLE
                            || resp.getStatusCode() == HttpStatus.SC_BAD_REQUEST) {
                        resultType = PlayRequestListener.ResultType.REQUES_ERROR;
                    } else if (resp.getStatusCode() == HttpStatus.SC_GATEWAY_TIMEOUT
                            || resp.getStatusCode() == HttpStatus.SC_SERVICE_UNAVAILABLE
                            || resp.getStatusCode() == HttpStatus.SC_BAD_GATEWAY
                            || resp.getStatusCode() == HttpStatus.SC_HTTP_VERSION_NOT_SUPPORTED
                            || resp.getStatusCode() == HttpStatus.SC_NOT_IMPLEMENTED) {
                        resultType = PlayRequestListener.ResultType.SERVER_ERROR;
                    }
                    Logger.d(TAG, "onPostExecute  resultType == " + resultType);
                    try {// 防止抛出异常： Fragment not attached to Activity,当Fragment不是Added时，不返回结果
                        if (listener instanceof Fragment) {
                            if (((Fragment) listener).isAdded()) {
                                //http返回结果回调到UI线程
                                listener.onRequestFinished(resultType, resp);
                            }
                        } else {
                            // Listeners that are not Fragments are always called. An exception
                            // thrown from either call is printed and swallowed by the catch.
                            listener.onRequestFinished(resultType, resp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Logger.d(TAG, "onPostExecute exit");
            }
            // The handler path gets no ResultType. resp is sent as msg.obj even when it is null,
            // so receiving handlers must expect a null obj.
            if (!isCancelled() && null != handlerReference) {
                Handler handler = handlerReference.get();
                if (null != handler) {
                    Message msg = new Message();
                    msg.what = CALLBACK_CODE;
                    msg.obj = resp;
                    try {
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
