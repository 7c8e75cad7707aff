/*
 * Finds the view to bind: the view with the given id in the passed activity, or, when the id is
 * -1, the first child of the content frame of the host given at construction.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.app.ComponentActivity
import androidx.core.view.get

internal class ViewFinder(
    private val id: Int,
    private val host: ComponentActivity
) : (Activity) -> View {

    override fun invoke(it: Activity): View =
        if (id != -1) {
            ActivityCompat.requireViewById<View>(it, id)
        } else {
            (ActivityCompat.requireViewById<View>(host, android.R.id.content) as ViewGroup)[0]
        }
}
