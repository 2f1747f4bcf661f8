/*
 * Stand-in for the Audience Network ad SDK (see Ad).
 */
package com.facebook.ads;

/**
 * Empty, unlike the SDK's, which has getErrorCode.
 */
public class AdError {
}
