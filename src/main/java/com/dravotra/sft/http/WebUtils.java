/*
 * Performs the HTTP calls behind the request types: GET, form POST, JSON POST, PUT, DELETE and
 * multipart upload, each on a new PlayClient.BaseHttpClient. The working methods return a HashMap
 * with the response text under "body" and the status as a decimal string under "status_code". The
 * three GET variants first build the full URL with genrateUrlparams, then look it up in
 * CacheCenter by api name and URL; on a miss they fetch the URL and save the body back to the
 * cache. Two GET variants detect a gzip Content-Encoding and decode through unzipData; the other
 * methods read the entity as plain text.
 */
package com.dravotra.sft.http;

import android.annotation.SuppressLint;

import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.cache.CacheCenter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * HTTP请求方式
 * <br>
 */
public class WebUtils {

    private static final String TAG = WebUtils.class.getSimpleName();

    /**
     * Plain GET without extra headers. The query string is part of the cache key, so parameters
     * appended in a different map iteration order give a different key.
     */
    public static HashMap<String, String> doGet(String strUrl,
                                                Map<String, Object> params, String api) throws IOException,
            NullPointerException, Exception {

        String url = strUrl + genrateUrlparams(strUrl, params);
        Logger.d(TAG, "doGet,Url:" + url);

        // On a cache hit, the map from CacheCenter is returned as it is and no request is sent.
        HashMap<String, String> resHashMap = CacheCenter.getInstance().getCachedJsonData(api, url);
        if (resHashMap != null) {
            Logger.d(TAG, "doGet :: use cache Data");
        } else {
            HttpGet httpGet = new HttpGet(url);
            PlayClient.BaseHttpClient httpClient = new PlayClient.BaseHttpClient();
            HttpResponse response = httpClient.execute(httpGet);

            int status_code = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            // This variant has no gzip check: the body is read as UTF-8 text whatever
            // Content-Encoding the server sends.
            String body = IOUtils.toString(entity.getContent(), HTTP.UTF_8);
            resHashMap = new HashMap<String, String>();
            resHashMap.put("body", body);
            resHashMap.put("status_code", String.valueOf(status_code));

            // Saved under the same api and URL used for the lookup, whatever the status code.
            CacheCenter.getInstance().saveJsonDataToCache(api, url, body);
        }

        return resHashMap;
    }

    /**
     * DefaultLocale is suppressed for the toLowerCase calls below, which compare header names and
     * values without regard to case.
     */
    @SuppressLint("DefaultLocale")
    public static HashMap<String, String> doGet(String strUrl,
                                                Map<String, String> header, Map<String, Object> params, String api)
            throws IOException, Exception {
        String url = strUrl + genrateUrlparams(strUrl, params);
        Logger.d(TAG, "doGet,Url:" + url + "\nheader:" + header);

        HashMap<String, String> resHashMap = CacheCenter.getInstance().getCachedJsonData(api, url);
        if (resHashMap != null) {
            Logger.d(TAG, "doGet :: use cache Data");
        } else {
            HttpGet httpGet = new HttpGet(url);
            // header must not be null, because its keySet is read directly.
            Set<String> headerKeys = header.keySet();
            for (String key : headerKeys) {
                httpGet.setHeader(key, header.get(key));
            }
            PlayClient.BaseHttpClient httpClient = new PlayClient.BaseHttpClient();
            HttpResponse response = httpClient.execute(httpGet);

            boolean isZip = false;

            Header[] allHeaders = response.getAllHeaders();

            // Only a header named Content-Encoding with the value gzip, in any letter case, turns
            // on decompression; the first match ends the scan.
            if (allHeaders != null && allHeaders.length > 0) {
                for (Header h : allHeaders) {
                    if (h.getName().toLowerCase()
                            .equals("content-encoding")
                            && h.getValue().toLowerCase()
                            .equals("gzip")) {
                        isZip = true;
                        break;
                    }
                }
            }

            int status_code = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            String body = "";
            if (isZip) {
                // unzipData returns an empty string if decompression fails, so a corrupt gzip body
                // becomes "" rather than an exception.
                body = unzipData(entity.getContent(), HTTP.UTF_8);
            } else {
                body = IOUtils.toString(entity.getContent(), HTTP.UTF_8);
            }
            resHashMap = new HashMap<String, String>();
            resHashMap.put("body", body);
            resHashMap.put("status_code", String.valueOf(status_code));
            Logger.d(TAG, "doGet, before exit, resHashMap == " + resHashMap);

            // The headers take no part in the cache key, so this variant and the plain doGet share
            // entries for the same api and URL.
            CacheCenter.getInstance().saveJsonDataToCache(api, url, body);
        }
        return resHashMap;
    }

    /**
     * Same as the header-taking doGet, but the body is decoded with the caller's charset, for both
     * gzip and plain bodies.
     */
    public static HashMap<String, String> do_Get(String strUrl,
                                                 Map<String, String> header, Map<String, Object> params,
                                                 String charset, String api) throws IOException, Exception {
        String url = strUrl + genrateUrlparams(strUrl, params);
        Logger.d(TAG, "doGet,Url:" + url + "\nheader:" + header);

        HashMap<String, String> resHashMap = CacheCenter.getInstance().getCachedJsonData(api, url);

        if (resHashMap != null) {
            Logger.d(TAG, "doGet :: use cache Data");
        } else {


            HttpGet httpGet = new HttpGet(url);
            Set<String> headerKeys = header.keySet();
            for (String key : headerKeys) {
                httpGet.setHeader(key, header.get(key));
            }
            PlayClient.BaseHttpClient httpClient = new PlayClient.BaseHttpClient();
            HttpResponse response = httpClient.execute(httpGet);

            boolean isZip = false;
            Header[] allHeaders = response.getAllHeaders();
            if (allHeaders != null && allHeaders.length > 0) {
                for (Header h : allHeaders) {
                    if (h.getName().toLowerCase()
                            .equals("content-encoding")
                            && h.getValue().toLowerCase()
                            .equals("gzip")) {
                        isZip = true;
                        break;
                    }
                }
            }

            int status_code = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            String body = "";
            if (isZip) {
                body = unzipData(entity.getContent(), charset);
            } else {
                // An unsupported charset name makes IOUtils.toString throw here, while on the gzip
                // path unzipData returns an empty body instead.
                body = IOUtils.toString(entity.getContent(), charset);
            }
            resHashMap = new HashMap<String, String>();
            resHashMap.put("body", body);
            resHashMap.put("status_code", String.valueOf(status_code));
            Logger.d(TAG, "doGet, before exit, resHashMap == " + resHashMap);

            CacheCenter.getInstance().saveJsonDataToCache(api, url, body);
        }
        return resHashMap;
    }

    public static String doPost(String strUrl, Map<String, String> params)
            throws IOException {
        return null;
    }

    /**
     * Form POST with no caching. Each value is turned into text with String.valueOf, so a null
     * value is sent as "null". The pairs go out as a UTF-8 url-encoded body.
     */
    public static HashMap<String, String> doPost(String strUrl,
                                                 Map<String, String> header, Map<String, Object> params)
            throws IOException {
        Logger.d(TAG, "doPost,Url:" + strUrl + "\nheader:" + header
                + "\nparams:" + params);
        HttpPost httpPost = new HttpPost(strUrl);
        Set<String> headerKeys = header.keySet();
        for (String key : headerKeys) {
            httpPost.setHeader(key, header.get(key));
        }
        List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
        Set<String> paramsKeys = params.keySet();
        for (String k : paramsKeys) {
            httpParams.add(new BasicNameValuePair(k, String.valueOf(params
                    .get(k))));
        }
        httpPost.setEntity(new UrlEncodedFormEntity(httpParams, HTTP.UTF_8));
        PlayClient.BaseHttpClient httpClient = new PlayClient.BaseHttpClient();
        HttpResponse response = httpClient.execute(httpPost);
        int status_code = response.getStatusLine().getStatusCode();
        HttpEntity entity = response.getEntity();
        String body = IOUtils.toString(entity.getContent(), HTTP.UTF_8);
        HashMap<String, String> resHashMap = new HashMap<String, String>();
        resHashMap.put("body", body);
        resHashMap.put("status_code", String.valueOf(status_code));
        return resHashMap;
    }


    /**
     * JSON POST: jsonParams is sent as given, as a UTF-8 string entity, after the caller's headers
     * are copied onto the request.
     */
    public static HashMap<String, String> doPostJson(String strUrl,
                                                     Map<String, String> header, String jsonParams) throws Exception {
        Logger.d(TAG, "doPost,Url:" + strUrl + "\nheader:" + header);

        HttpPost httpPost = new HttpPost(strUrl);
        Set<String> headerKeys = header.keySet();
        for (String key : headerKeys) {
            httpPost.setHeader(key, header.get(key));
        }
        StringEntity se = new StringEntity(jsonParams, HTTP.UTF_8);

        httpPost.setEntity(se);
        Logger.i(TAG, "postJson:" + jsonParams);
        PlayClient.BaseHttpClient httpClient = new PlayClient.BaseHttpClient();
        HttpResponse response = null;
        HashMap<String, String> resHashMap = new HashMap<String, String>();
        // Failures in execute or while reading are caught here, unlike in the other methods. The
        // caller then gets an empty map, with neither body nor status_code, instead of an
        // exception.
        try {
            response = httpClient.execute(httpPost);
            int status_code = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            String body = IOUtils.toString(entity.getContent(), HTTP.UTF_8);

            resHashMap.put("body", body);
            resHashMap.put("status_code", String.valueOf(status_code));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resHashMap;
    }

    /**
     * PUT with a JSON text body. Header handling and the result map match doPostJson, but failures
     * propagate to the caller.
     */
    public static HashMap<String, String> doPut(String strUrl,
                                                Map<String, String> header, String jsonParams) throws Exception {
        Logger.d(TAG, "doPut,Url:" + strUrl + "\nheader:" + header);

        HttpPut httpPut = new HttpPut(strUrl);
        Set<String> headerKeys = header.keySet();
        for (String key : headerKeys) {
            httpPut.setHeader(key, header.get(key));
        }
        StringEntity se = new StringEntity(jsonParams, HTTP.UTF_8);

        httpPut.setEntity(se);
        Logger.i(TAG, "putJson:" + jsonParams);
        PlayClient.BaseHttpClient httpClient = new PlayClient.BaseHttpClient();
        HttpResponse response = null;
        response = httpClient.execute(httpPut);
        int status_code = response.getStatusLine().getStatusCode();
        HttpEntity entity = response.getEntity();
        String body = IOUtils.toString(entity.getContent(), HTTP.UTF_8);
        HashMap<String, String> resHashMap = new HashMap<String, String>();
        resHashMap.put("body", body);
        resHashMap.put("status_code", String.valueOf(status_code));

        return resHashMap;
    }


    /**
     * Multipart upload of at most one file. The path is read from params under "filePath" and the
     * part name under "audio".
     */
    public static HashMap<String, String> doUploadFile(String strUrl,
                                                       HashMap<String, String> header, Map<String, Object> params) throws Exception {
        HttpPost httpPost = new HttpPost(strUrl);

        Set<String> headerKeys = header.keySet();
        for (String key : headerKeys) {
            httpPost.setHeader(key, header.get(key));
            Logger.d(TAG, "header:" + key + " value:" + header.get(key));
        }

        Logger.i(TAG, "url:" + strUrl);

        MultipartEntity multiEntity = new MultipartEntity();
        // String.valueOf turns a missing entry into the text "null", so the length check below
        // passes and only file.exists() keeps a missing file out. In that case the request is
        // still sent, without a file part.
        String filePath = String.valueOf(params.get("filePath"));
        Logger.i(TAG, "filePath:" + filePath);

        String partName = String.valueOf(params.get("audio"));
        Logger.i(TAG, "partName:" + partName);

        if (filePath != null && filePath.length() > 0) {
            File file = new File(filePath);
            if (file.exists()) {

                FileBody filebody = new FileBody(file);
                multiEntity.addPart(partName, filebody);
            }
        }

        httpPost.setEntity(multiEntity);
        PlayClient.BaseHttpClient httpClient = new PlayClient.BaseHttpClient();
        HttpResponse response = null;
        response = httpClient.execute(httpPost);
        int status_code = response.getStatusLine().getStatusCode();
        HttpEntity entity = response.getEntity();
        String body = IOUtils.toString(entity.getContent(), HTTP.UTF_8);
        HashMap<String, String> resHashMap = new HashMap<String, String>();
        resHashMap.put("body", body);
        resHashMap.put("status_code", String.valueOf(status_code));
        return resHashMap;
    }


    public static HashMap<String, String> doDelete(String strUrl,
                                                   Map<String, String> header, String jsonParams) throws IOException {
        Logger.d(TAG, "doDelete,Url:" + strUrl + "\nheader:" + header
                + "\nparams:" + jsonParams);
        // PlayHttpDelete accepts an entity through setEntity, so this DELETE carries the JSON text
        // as its body.
        PlayHttpDelete httpDelete = new PlayHttpDelete(strUrl);
        Set<String> headerKeys = header.keySet();
        for (String key : headerKeys) {
            httpDelete.setHeader(key, header.get(key));
        }

        StringEntity se = new StringEntity(jsonParams, HTTP.UTF_8);

        httpDelete.setEntity(se);

        PlayClient.BaseHttpClient httpClient = new PlayClient.BaseHttpClient();
        HttpResponse response = httpClient.execute(httpDelete);
        int status_code = response.getStatusLine().getStatusCode();
        HttpEntity entity = response.getEntity();
        String body = IOUtils.toString(entity.getContent(), HTTP.UTF_8);
        HashMap<String, String> resHashMap = new HashMap<String, String>();
        resHashMap.put("body", body);
        resHashMap.put("status_code", String.valueOf(status_code));
        return resHashMap;
    }


    /**
     * Builds the text to append to strUrl: "&" if strUrl already contains '?', otherwise "?",
     * followed by key=value pairs. Only the values are URL-encoded as UTF-8; keys are used as
     * given. Returns "" for null or empty params.
     */
    private static String genrateUrlparams(String strUrl,
                                           Map<String, Object> params) {
        String temp = "";

        if (params != null && params.size() >= 1) {
            StringBuffer urlString = new StringBuffer("");
            if (strUrl.contains("?")) {
                urlString = new StringBuffer("&");
            } else {
                urlString = new StringBuffer("?");
            }
            Set<String> keys = params.keySet();
            // A value that fails to encode is left out, and the loop moves on to the next key.
            for (String key : keys) {
                try {
                    urlString.append(key
                            + "="
                            + URLEncoder.encode(
                            String.valueOf(params.get(key)), "UTF-8")
                            + "&");
                } catch (Exception e) {
                }
            }
            // 去掉末尾多余的"&"
            StringBuffer s = new StringBuffer(urlString.reverse().toString()
                    .replaceFirst("&", ""));
            temp = s.reverse().toString();
        }
        return temp;
    }


    /**
     * Decompresses a gzip stream and decodes the bytes with charSet. Any IOException, including a
     * bad gzip header or an unknown charset name, is printed and "" is returned.
     */
    public static String unzipData(InputStream is, String charSet) {

        try {
            GZIPInputStream gis = new GZIPInputStream(is);
            /* 将解压之后的数据解析为string */
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Copies one byte at a time until read() returns -1 at the end of the stream.
            int i = gis.read();
            while (i != -1) {
                baos.write(i);
                i = gis.read();
            }
            baos.flush();
            baos.close();
            gis.close();
            return new String(baos.toByteArray(), charSet);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
