package com.tapjoy;

/** Stand-in for the Tapjoy SDK: an action that an event's content asks for. */
public class TJEventRequest {
    public interface Callback {
        void completed();
    }

    public int type;
    public String identifier;
    public int quantity;
    public Callback callback;
}
