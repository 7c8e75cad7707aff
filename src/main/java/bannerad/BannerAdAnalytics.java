/*
 * Builds the analytics events for banner ads from one shared instance. Request and fail events
 * carry no parameters and are created once, so every call returns the same object. Load, click and
 * display events are built anew on each call and tag the given provider, which must be non-null.
 * The first-load event records the load time with an enabled flag.
 */
package bannerad;

import analytics.AnalyticsEvent;
import analytics.LogParam;
import analytics.TimeRangeFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdAnalytics {

  /**
   * Created once when the class loads and shared by all callers.
   */
  private final static AnalyticsEvent requestEvent = new AnalyticsEvent("BannerAdsRequest");
  private final static AnalyticsEvent failEvent = new AnalyticsEvent("BannerAdsFail");

  public final static BannerAdAnalytics instance = new BannerAdAnalytics();

  private BannerAdAnalytics() {

  }

  public AnalyticsEvent getRequestEvent() {
    return requestEvent;
  }

  public AnalyticsEvent getFailEvent() {
    return failEvent;
  }

  /**
   * Throws on a null provider; clickEvent and displayEvent make the same check.
   */
  public AnalyticsEvent loadEvent(String provider) {
    Intrinsics.checkNotNullParameter(provider, "provider");
    return new AnalyticsEvent("BannerAdsLoad", LogParam.ofString("provider", provider));
  }

  public AnalyticsEvent clickEvent(String provider) {
    Intrinsics.checkNotNullParameter(provider, "provider");
    return new AnalyticsEvent("BannerAdsClick", LogParam.ofString("provider", provider));
  }

  public AnalyticsEvent displayEvent(String provider) {
    Intrinsics.checkNotNullParameter(provider, "provider");
    return new AnalyticsEvent("BannerAdsDisplay", LogParam.ofString("provider", provider));
  }

  /**
   * Logs load time twice: as a range label from TimeRangeFormatter and as raw milliseconds. The enabled
   * flag is logged with both.
   */
  public AnalyticsEvent firstLoadEvent(long timeMs, boolean enabled) {
    return new AnalyticsEvent(
        "FirstBannerAdsLoadTime",
        LogParam.ofString("timeRange", TimeRangeFormatter.format(timeMs)),
        LogParam.ofLong("time", timeMs),
        LogParam.ofBoolean("enabled", enabled)
    );
  }
}
