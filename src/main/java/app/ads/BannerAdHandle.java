package app.ads;

import app.mediation.AdRequestHandle;

/**
 * Tracks the life of a banner ad request and routes its events to the
 * banner callbacks.
 */
public interface BannerAdHandle extends AdRequestHandle<BannerAdCallbacks> {
}
