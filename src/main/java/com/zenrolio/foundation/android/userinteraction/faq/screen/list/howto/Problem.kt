/*
 * Parcelable contract pairing a title string resource with a description string resource.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto

import android.os.Parcelable
import androidx.annotation.StringRes

interface Problem : Parcelable {

    /**
     * The get: target puts the resource annotation on the getter that implementers override.
     */
    @get:StringRes
    val titleRes: Int

    @get:StringRes
    val descriptionRes: Int
}
