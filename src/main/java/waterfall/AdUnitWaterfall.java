/*
 * Base of the ad waterfalls: it stamps its creation time on the monotonic clock, builds an Android
 * execution context from the app, picks a logger and forwards load notifications to one optional
 * listener.
 */
package waterfall;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnit;
import com.zenrolio.foundation.advertising.provider.content.IAdLoadedListener;
import com.zenrolio.foundation.android.advertising.provider.AndroidAdExecutionContext;

import execution.ExecutionEnvironment;

import logging.Logger;
import logging.LoggerFactory;

import timing.TimeSource;

/**
 * The units of one ad unit configuration, tried one after another; subclasses run the dispatcher.
 */
public abstract class AdUnitWaterfall<T extends ContentAdUnit> {
    protected final long creationTime;
    protected final IAdExecutionContext dispatcherContext;
    protected final Logger logger;
    private IAdLoadedListener adLoadedListener;

    protected AdUnitWaterfall(AdUnitConfiguration<T> config, ExecutionEnvironment app, Logger parentLogger) {
        this.creationTime = TimeSource.now();
        this.dispatcherContext = new AndroidAdExecutionContext(app);
        // Without a parent logger, one named after the configuration's ad unit id is used.
        this.logger = parentLogger != null ? parentLogger : LoggerFactory.getLogger("AdUnitWaterfall " + config.getAdUnitId());
    }

    public void setAdLoadedListener(IAdLoadedListener listener) {
        adLoadedListener = listener;
    }

    protected void onAdLoaded() {
        // Until a listener is set, onAdLoaded does nothing; a load reported before then is not
        // replayed later.
        if (adLoadedListener != null) {
            adLoadedListener.onAdLoaded();
        }
    }
}
