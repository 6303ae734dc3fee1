package com.ixrira.movie.utils.http;

/**
 * Result of one request; data is parsed only when code equals HttpResult.Ok.
 */
public class HttpResponse {
    public int code;
    public String message = ""; //返回 成功 or 错误的信息
    public Object data;         //返回的数据

    public int pageIndex;       //入参与出参,做分页使用
}
