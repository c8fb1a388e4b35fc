package com.google.ads;

/**
 * Stand-in for the ad SDK's AdRequest, which no registry serves: only the ErrorCode that the ad
 * tasks in src/main/java/unnamed hand on.
 */
public class AdRequest {
	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}
}
