/*
 * Plain holder of five public strings describing one classid entry.
 */
package com.ixrira.movie.ui.main.bean;

public class classidinfo {
    public String classid;
    public String classname;
    public String diqu;
    public String year;
    public String type;
}
