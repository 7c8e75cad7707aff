/* Stand-in helper of the Google Mobile Ads stand-ins: what a placeholder load answers.
 * System property "gma.nofill" (true) makes every load fail with "no fill", as FullScreenAd does;
 * "ads.valueMicros" (default 0) and "ads.currency" (default USD) give the value of paid events. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.UUID;

public final class PlaceholderAds {
    public static final String ADAPTER_CLASS_NAME = "com.google.ads.mediation.admob.AdMobAdapter";
    public static final String AD_SOURCE_NAME = "AdMob Network";

    private PlaceholderAds() {}

    /** The error a load ends with, or null when it fills: offline gives a network error, the setting "no fill". */
    public static LoadAdError loadError(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error.", "com.google.android.gms.ads", null, null);
        }
        if (Boolean.getBoolean("gma.nofill")) {
            return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads", null, null);
        }
        return null;
    }

    public static ResponseInfo responseInfo() {
        return new ResponseInfo(UUID.randomUUID().toString(), ADAPTER_CLASS_NAME);
    }

    static String sourceName(String adapterClassName) {
        return ADAPTER_CLASS_NAME.equals(adapterClassName)
                ? AD_SOURCE_NAME : adapterClassName.substring(adapterClassName.lastIndexOf('.') + 1);
    }

    public static AdValue paidValue() {
        return new AdValue(AdValue.PRECISION_TYPE_ESTIMATED, System.getProperty("ads.currency", "USD"), Long.getLong("ads.valueMicros", 0L));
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
