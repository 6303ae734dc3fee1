package com.ixrira.movie.base;

/**
 * Bus event: from is the event code (see EventConst), obj its payload.
 */
public class EventMessenger {
    public int from;
    /**
     * Its type depends on from; for EventConst.CONST_DEL_LABEL it is an Integer list index.
     */
    public Object obj;

    public EventMessenger(int from, Object obj) {
        this.from = from;
        this.obj = obj;
    }
}
