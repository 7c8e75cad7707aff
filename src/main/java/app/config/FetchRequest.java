/*
 * Carries one fetch's inputs to ConfigFetcher.applyConfiguration: the fetch interval and defaults
 * map as passed to fetch, plus the four listener wrappers that ConfigFetcher builds around the
 * caller's callbacks. All fields are final and set once, so a request cannot be changed after
 * construction.
 */
package app.config;

import kotlin.jvm.internal.DefaultConstructorMarker;

import listeners.OnCompleteListener;
import listeners.OnFailureListener;
import listeners.OnSuccessListener;
import listeners.OnTimeoutListener;

import java.util.Map;

/**
 * Параметры запроса на загрузку конфигурации
 */
public final class FetchRequest {
    private final long fetchInterval;
    private final Map<String, Object> defaults;
    private final OnSuccessListener successListener;
    private final OnCompleteListener completeListener;
    private final OnFailureListener failureListener;
    private final OnTimeoutListener timeoutListener;

    private FetchRequest(long fetchInterval, Map<String, ? extends Object> defaults, OnSuccessListener successListener, OnCompleteListener completeListener, OnFailureListener failureListener, OnTimeoutListener timeoutListener) {
        this.fetchInterval = fetchInterval;
        // Only the reference is cast, so this holds the very map the caller passed in, not a copy.
        this.defaults = (Map<String, Object>) defaults;
        this.successListener = successListener;
        this.completeListener = completeListener;
        this.failureListener = failureListener;
        this.timeoutListener = timeoutListener;
    }

    /**
     * When built by ConfigFetcher these wrappers are not null even if the caller set no listener;
     * calling success, complete or failure also cancels that fetch's pending timeout.
     */
    public final OnCompleteListener getCompleteListener() {
        return this.completeListener;
    }

    public final OnFailureListener getFailureListener() {
        return this.failureListener;
    }

    public final OnSuccessListener getSuccessListener() {
        return this.successListener;
    }

    public final OnTimeoutListener getTimeoutListener() {
        return this.timeoutListener;
    }

    public final long getFetchInterval() {
        return this.fetchInterval;
    }

    public final Map<String, Object> getDefaults() {
        return this.defaults;
    }

    /**
     * ConfigFetcher calls this form with a null marker; the marker is not used.
     */
    public FetchRequest(long fetchInterval, Map defaults, OnSuccessListener successListener, OnCompleteListener completeListener, OnFailureListener failureListener, OnTimeoutListener timeoutListener, DefaultConstructorMarker marker) {
        this(fetchInterval, defaults, successListener, completeListener, failureListener, timeoutListener);
    }
}
