/*
 * Parcelable contract for a titled group of problems, so categories can be passed through bundles.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto

import android.os.Parcelable
import androidx.annotation.StringRes

interface Category : Parcelable {

    @get:StringRes
    val titleRes: Int

    val problems: List<Problem>
}
