/* Interim smallest form of the project's RatingScreen (src/main/java, owned by the feedback area,
   not yet in the build): only what the FAQ screen calls. Drop this file when the real class is
   brought in. */
package com.zenrolio.foundation.android.userinteraction.rating

import android.app.Activity
import android.content.Intent
import com.zenrolio.foundation.android.BaseActivity

class RatingScreen : BaseActivity() {
    companion object {
        fun showIfEligible(activity: Activity, config: RatingConfig?): Boolean {
            val scConfig = config ?: return false
            if (!scConfig.shouldShow) return false
            activity.startActivityForResult(Intent(activity, RatingScreen::class.java).putExtra("KEY_CONFIG", scConfig), 3635)
            return true
        }
    }
}
