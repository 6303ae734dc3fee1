/*
 * Status codes compared against HttpResponse.code; DataUtils treats anything other than Ok as a
 * failure.
 */
package com.ixrira.movie.utils.http;

public class HttpResult
{
    public  static  int Error  =  -1;
    public static  int Ok  =  200;
}
