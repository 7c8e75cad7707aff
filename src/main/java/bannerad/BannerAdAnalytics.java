package bannerad;

import analytics.Event;
import analytics.LogParam;
import analytics.TimeRanges;

import ch.s_2;

/**
 * One shared factory for banner analytics events. The request and fail events are reused, and the
 * per-provider events are built fresh on each call.
 */
public final class BannerAdAnalytics {

  private final static Event requestEvent = new Event("BannerAdsRequest");
  private final static Event failEvent = new Event("BannerAdsFail");

  public final static BannerAdAnalytics instance = new BannerAdAnalytics();

  private BannerAdAnalytics() {

  }

  public Event getRequestEvent() {
    return requestEvent;
  }

  public Event getFailEvent() {
    return failEvent;
  }

  public Event loadEvent(String provider) {
    s_2.f(provider, "provider");
    return new Event("BannerAdsLoad", LogParam.ofString("provider", provider));
  }

  public Event clickEvent(String provider) {
    s_2.f(provider, "provider");
    return new Event("BannerAdsClick", LogParam.ofString("provider", provider));
  }

  public Event displayEvent(String provider) {
    s_2.f(provider, "provider");
    return new Event("BannerAdsDisplay", LogParam.ofString("provider", provider));
  }

  /**
   * Logs load time twice: as a range label from TimeRanges and as raw milliseconds. The enabled
   * flag is logged with both.
   */
  public Event firstLoadEvent(long timeMs, boolean enabled) {
    return new Event(
        "FirstBannerAdsLoadTime",
        LogParam.ofString("timeRange", TimeRanges.format(timeMs)),
        LogParam.ofLong("time", timeMs),
        LogParam.ofBoolean("enabled", enabled)
    );
  }
}
