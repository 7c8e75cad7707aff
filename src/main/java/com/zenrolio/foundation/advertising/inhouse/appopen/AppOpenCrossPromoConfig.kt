/*
 * Parcelable holder for one CrossPromoAppOpenApp, so it can be passed in a Bundle or Intent.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class AppOpenCrossPromoConfig(
    val app: CrossPromoAppOpenApp
) : Parcelable
