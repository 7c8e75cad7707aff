package com.zenrolio.foundation.android;

/**
 * Maps a known, non-fatal crash to its tracking code; null when the crash is not one it knows.
 */
public interface ErrorMatcher {
    String match(Throwable exception);
}
