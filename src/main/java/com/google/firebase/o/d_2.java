/*
 * Declares an empty interface; implementers have no methods to provide.
 */
package com.google.firebase.o;

public interface d_2 {
}
