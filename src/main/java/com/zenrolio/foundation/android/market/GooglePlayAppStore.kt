package com.zenrolio.foundation.android.market

import android.content.Context
import android.content.Intent
import android.net.Uri

object GooglePlayAppStore {

    /**
     * Opens this app's page in the Play Store.
     */
    class GooglePlayStoreIntent(context: Context) :
        Intent(ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
}
