/*
 * Stand-in for the Audience Network ad SDK, which is not rebuilt here: the members this app calls,
 * enough for its code to run. Loads always succeed, on the main thread after the call returns.
 */
package com.facebook.ads;

public interface Ad {
}
