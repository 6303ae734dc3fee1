/*
 * Requests for a remote movie service. Each request is sent to a plain-HTTP base URL built from a
 * shared static host string, and the response goes to the caller's HttpCallback. Most methods put
 * an "ac" action code and their arguments into a map and append it to the base URL through
 * RequestParamsUtils. They then pass that URL to HttpClient.doPost with an empty QueryString, so
 * the parameters travel in the URL and not in the body. The paged calls compute their offset from
 * the shared PAGE_SIZE, and changing ipaddr or PAGE_SIZE affects every later call.
 */
package com.ixrira.movie.api.http;

import com.ixrira.movie.utils.http.HttpCallback;
import com.ixrira.movie.utils.http.HttpClient;
import com.ixrira.movie.utils.http.QueryString;
import com.ixrira.movie.utils.http.RequestParamsUtils;
import com.ixrira.movie.utils.log.log;

import java.util.HashMap;
import java.util.Map;

public class ApiMovie

{

    /**
     * Host and port with no scheme or slash; getBaseUrl reads this field on every call, so
     * reassigning it redirects all later requests.
     */
    public static String ipaddr = "www.media-host.example:20221";
    public static int ipIndex = 0;
    public static String[] iplist;
    /**
     * Page length for the paged queries, sent as "limit" and used to turn a page index into a row
     * offset.
     */
    public static int PAGE_SIZE = 15;


    //获取首页banner图
    public static void getbanners(String classid, HttpCallback httpCallback) {

        String url = getBaseUrl();
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("ac", "slide");
        paramsMap.put("classid", classid);
        // Query parameters are carried in the URL itself; the POST body built next stays empty.
        url = RequestParamsUtils.requestPramsMap2String(url, paramsMap);
        QueryString params = new QueryString();
        HttpClient.doPost(url, params, httpCallback);
    }


    //获取各个分类的首页数据
    public static void getindexdata(String classid, HttpCallback httpCallback) {
        String url = getBaseUrl();
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("ac", "index");
        paramsMap.put("classid", classid);
        url = RequestParamsUtils.requestPramsMap2String(url, paramsMap);
        QueryString params = new QueryString();
        HttpClient.doPost(url, params, httpCallback);
    }


    /**
     * Keyword search, paged: pageIndex is zero-based, so page 0 starts at row 0.
     */
    public static void getdatabykeywords(String keyword, int pageIndex, HttpCallback httpCallback) {

        String url = getBaseUrl();
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("ac", "so");
        paramsMap.put("wd", keyword);
        // Offset is page times page size, e.g. pageIndex 2 with PAGE_SIZE 15 gives start 30 and
        // limit 15, covering rows 30 to 44.
        int start = PAGE_SIZE * pageIndex;
        paramsMap.put("start", "" + start);
        paramsMap.put("limit", "" + PAGE_SIZE);
        url = RequestParamsUtils.requestPramsMap2String(url, paramsMap);

        QueryString params = new QueryString();
        HttpClient.doPost(url, params, httpCallback);
    }

    //获取分类详情
    public static void getclasslist(HttpCallback httpCallback) {
        String url = getBaseUrl();
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("ac", "class");
        url = RequestParamsUtils.requestPramsMap2String(url, paramsMap);
        QueryString params = new QueryString();
        HttpClient.doPost(url, params, httpCallback);
    }

    //获取数据的筛选
    public static void getdatabyclass(String classid, String year, String diqu, String type, int pageIndex, HttpCallback httpCallback) {

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("ac", "list");
        paramsMap.put("classid", classid);
        paramsMap.put("year", year);
        paramsMap.put("diqu", diqu);
        paramsMap.put("type", type);
        // Same paging rule as the keyword search: start = PAGE_SIZE * pageIndex.
        int start = PAGE_SIZE * pageIndex;
        paramsMap.put("start", "" + start);
        paramsMap.put("limit", "" + PAGE_SIZE);

        String url = getBaseUrl();
        url = RequestParamsUtils.requestPramsMap2String(url, paramsMap);

        log.write("url:" + url);
        QueryString params = new QueryString();
        HttpClient.doPost(url, params, httpCallback);
    }


    //获取影片的id播放地址
    public static void getmovieinfobyid(String id, HttpCallback httpCallback) {

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("ac", "vod");
        paramsMap.put("id", id);

        String url = getBaseUrl();
        url = RequestParamsUtils.requestPramsMap2String(url, paramsMap);

        log.write("getmovieinfobyid url:" + url);
        QueryString params = new QueryString();
        HttpClient.doPost(url, params, httpCallback);
    }


    //获取排行列表
    public static void getsearchpaihang(String classid, HttpCallback httpCallback) {

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("ac", "hot");
        paramsMap.put("classid", classid);

        String url = getBaseUrl();
        url = RequestParamsUtils.requestPramsMap2String(url, paramsMap);
        log.write("url:" + url);
        QueryString params = new QueryString();
        HttpClient.doPost(url, params, httpCallback);
    }


    //获取版本信息
    public static void getverinfo(HttpCallback httpCallback) {

        // Appends a script name straight after the base URL's trailing slash, with no "ac"
        // parameter or other query string.
        String url = getBaseUrl() + "version.php";
        log.write("url:" + url);
        QueryString params = new QueryString();
        HttpClient.doPost(url, params, httpCallback);
    }

    //获取ip列表
    public static void getiplist(HttpCallback httpCallback) {

        // Same pattern as the version request, against a different script and again with no query
        // parameters.
        String url = getBaseUrl() + "api.php";
        log.write("url:" + url);
        QueryString params = new QueryString();
        HttpClient.doPost(url, params, httpCallback);
    }

    //获取相关推荐列表
    public static void get_like_video_list(String classid, HttpCallback httpCallback) {

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("ac", "cnxh");
        paramsMap.put("classid", classid);
        String url = getBaseUrl();
        url = RequestParamsUtils.requestPramsMap2String(url, paramsMap);
        log.write("url:" + url);
        QueryString params = new QueryString();
        HttpClient.doPost(url, params, httpCallback);
    }


    /**
     * Same shape as the detail request: action "ads" plus the given id.
     */
    public static void get_ad(String id, HttpCallback httpCallback) {

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("ac", "ads");
        paramsMap.put("id", id);
        String url = getBaseUrl();
        url = RequestParamsUtils.requestPramsMap2String(url, paramsMap);
        log.write("url:" + url);
        QueryString params = new QueryString();
        HttpClient.doPost(url, params, httpCallback);
    }

    private static String getBaseUrl() {

        return String.format("http://%s/", ipaddr);
    }

}
