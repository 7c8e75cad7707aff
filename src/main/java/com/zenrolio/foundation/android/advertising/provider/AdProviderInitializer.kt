package com.zenrolio.foundation.android.advertising.provider

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * An ad provider: configure registers its steps with AdProviderRegistry.
 */
abstract class AdProviderInitializer {
    @Throws(PackageManager.NameNotFoundException::class)
    abstract fun configure(context: Context)

    /** The application's manifest meta-data; empty when it has none. */
    @Throws(PackageManager.NameNotFoundException::class)
    protected fun getManifestMetadata(context: Context): Bundle =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            ?: Bundle()
}
