/*
 * Adapts an ActivityViewBinder into a plain (Activity) -> T function by delegating each call to
 * its bind method.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.app.Activity
import androidx.viewbinding.ViewBinding
import ui.viewbinding.ActivityViewBinder

internal class ActivityBinder<T : ViewBinding>(
    private val receiver: ActivityViewBinder<T>
) : (Activity) -> T {

    override fun invoke(it: Activity): T = receiver.bind(it)
}
