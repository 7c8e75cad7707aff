/*
 * Builds a WindowSizeInfo for the current screen from DeviceMetrics and the resource
 * Configuration. Width and height each pair a raw value with a value derived through the system
 * display metrics. It also adds the layout size class, the width class, the screen dimensions, the
 * smallest width in dp and the aspect ratio.
 */
package app.windowsize;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.core.util.TypedValueCompat;

import metrics.DeviceMetrics;
import metrics.DeviceMetricsProvider;

import windowinfo.AspectRatioUtil;
import windowinfo.ScreenDimensions;
import windowinfo.ScreenLayoutClass;
import windowinfo.ScreenWidthClass;
import windowinfo.SizeDp;
import windowinfo.WindowSizeInfo;

/**
 * Определяет текущие параметры экрана
 */
public final class ScreenSizeKt {

    private static final float aspectRatio(DeviceMetrics dm) {
        // Long side over short side, so orientation does not matter: 1080×2400 gives 2400/1080 ≈
        // 2.22. A zero side gives an infinite or NaN float.
        return AspectRatioUtil.of(
                Math.max(dm.getWidth(), dm.getHeight()) / (float) Math.min(dm.getWidth(), dm.getHeight())
        );
    }

    private static final SizeDp heightSize(DeviceMetrics dm) {
        return new SizeDp(
                dm.getHeight(),
                TypedValueCompat.c(dm.getHeight(), Resources.getSystem().getDisplayMetrics()));
    }

    public final static WindowSizeInfo createWindowSizeInfo(Context context) {
        // Each component gets its metrics from its own call to DeviceMetricsProvider.get.
        return new WindowSizeInfo(
                widthSize(DeviceMetricsProvider.get(context)),
                heightSize(DeviceMetricsProvider.get(context)),
                getScreenLayout(context.getResources().getConfiguration()),
                ScreenWidthClass.Companion.fromValue(DeviceMetricsProvider.get(context).getWidthClassValue()),
                getSizeInfo(DeviceMetricsProvider.get(context)),
                context.getResources().getConfiguration().smallestScreenWidthDp,
                aspectRatio(DeviceMetricsProvider.get(context)),
         null);
    }

    private static final ScreenDimensions getSizeInfo(DeviceMetrics dm) {
        return new ScreenDimensions(dm.getScreenWidth(), dm.getScreenHeight());
    }

    private static final ScreenLayoutClass getScreenLayout(Configuration configuration) {
        // The low four bits are the screen layout size field (SCREENLAYOUT_SIZE_MASK); masking
        // drops the long-screen and layout-direction bits.
        return ScreenLayoutClass.Companion.fromValue(configuration.screenLayout & 0xf);
    }

    private static final SizeDp widthSize(DeviceMetrics dm) {
        return new SizeDp(
                dm.getWidth(),
                TypedValueCompat.c(dm.getWidth(), Resources.getSystem().getDisplayMetrics()));
    }
}
