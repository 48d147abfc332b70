package com.google.firebase.p;

/**
 * Heartbeat info: which daily heartbeats are due for an SDK tag.
 */
public interface f_2 {

    /**
     * COMBINED when both the tag's and the global heartbeat are due.
     */
    enum a {
        NONE, SDK, GLOBAL, COMBINED
    }

    a a(String str);
}
