/* Stand-in helper of the Google Mobile Ads stand-ins: what a placeholder load answers.
 * System property "ads.noFill" (true) makes every load fail with "no fill";
 * "ads.valueMicros" (default 0) and "ads.currency" (default USD) give the value of paid events. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class PlaceholderAds {
    public static final String ADAPTER_CLASS_NAME = "com.google.ads.mediation.admob.AdMobAdapter";
    public static final String AD_SOURCE_NAME = "AdMob Network";

    private PlaceholderAds() {}

    public static boolean isNoFill() {
        return Boolean.getBoolean("ads.noFill");
    }

    public static LoadAdError noFillError() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads", null, null);
    }

    public static ResponseInfo responseInfo() {
        return new ResponseInfo(Long.toHexString(System.nanoTime()), new AdapterResponseInfo(ADAPTER_CLASS_NAME, AD_SOURCE_NAME));
    }

    public static AdValue paidValue() {
        return AdValue.zza(0, System.getProperty("ads.currency", "USD"), Long.getLong("ads.valueMicros", 0L));
    }

    /** A solid shape with the word "Ad". */
    public static TextView createView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.rgb(0x42, 0x42, 0x42));
        view.setBackground(shape);
        view.setMinHeight(1);
        return view;
    }
}
