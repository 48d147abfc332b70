package com.google.firebase.p;

/**
 * A consumer of heartbeats; the heartbeat component depends on the set of them.
 */
public interface e_2 {
}
