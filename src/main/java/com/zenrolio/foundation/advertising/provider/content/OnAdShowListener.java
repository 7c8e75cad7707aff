/*
 * Callbacks for an ad shown over the app: when it is displayed, dismissed, or fails with an error
 * message.
 */
package com.zenrolio.foundation.advertising.provider.content;

public interface OnAdShowListener {
    void onDisplay(AdInfo info);

    void onDismiss(AdInfo info);

    void onError(String error, AdInfo info);
}
