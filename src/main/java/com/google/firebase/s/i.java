package com.google.firebase.s;

/**
 * Publishes the user agent: every library's "name/version", joined by spaces.
 */
public interface i {
    /**
     * Entries take the form "name/version", separated by single spaces, e.g. "fire-core/20.0.0
     * kotlin/1.9".
     */
    String a();
}
