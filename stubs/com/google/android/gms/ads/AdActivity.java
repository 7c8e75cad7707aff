/* Stand-in: Google Mobile Ads SDK (play-services-ads), not served by any registry. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The full-screen placeholder: a solid shape with the word "Ad" (android:id/text1, a tap is a
 * click) and a close button (android:id/closeButton); closing or going back dismisses it.
 */
public class AdActivity extends Activity {
    static final String EXTRA_TOKEN = "com.google.android.gms.ads.TOKEN";
    private FullScreenAd ad;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        token = getIntent().getStringExtra(EXTRA_TOKEN);
        ad = token == null ? null : FullScreenAd.showing(token);
        if (ad == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.DKGRAY);
        TextView label = new TextView(this);
        label.setId(android.R.id.text1);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(48);
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(v -> ad.onClicked());
        root.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(this);
        close.setId(android.R.id.closeButton);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        ad.onShown();
    }

    @Override
    public void onBackPressed() {
        // Back closes the ad (a task root would otherwise only be moved to the back).
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        if (ad != null) {
            FullScreenAd closing = ad;
            ad = null;
            closing.onDismissed(token);
        }
    }
}
