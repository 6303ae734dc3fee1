/*
 * Defines integer event codes as shared constants so senders and receivers compare the same
 * values; all five codes are distinct.
 */
package com.ixrira.movie.constant;

public class EventConst {
    /**
     * 刷新语音标签
     */
    public static final int CONST_DEL_LABEL = 1000000;

    /**
     * 刷新语音标签
     */
    public static final int CONST_CLICK_LABEL = 1000003;

    /**
     * 切换班级
     */
    public final static int SELECT_CLASS = 1000004;
    /**
     * 键盘消失
     */
    public final static int DYNAMIC_INPUT_DOWN = 20001;
    /**
     * 键盘显示
     */
    public final static int DYNAMIC_INPUT_UP = 20000;
}
