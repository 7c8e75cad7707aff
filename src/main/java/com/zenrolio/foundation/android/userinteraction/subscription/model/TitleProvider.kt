/*
 * Defines a Parcelable title whose text is resolved from a Context.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.content.Context
import android.os.Parcelable

interface TitleProvider : Parcelable {
    fun getTitleText(context: Context): CharSequence
}
