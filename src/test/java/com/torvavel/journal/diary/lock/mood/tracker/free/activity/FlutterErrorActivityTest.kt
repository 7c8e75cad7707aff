/*
 * Tests the error screen's dialog. startAndClick sets a crash reporter, builds
 * FlutterErrorActivity, finds the alert it shows and clicks one button. It then idles the main
 * looper so the work the click triggers runs. The positive button must start an email intent
 * carrying the report and finish the activity; the negative one must finish without starting
 * anything.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.activity

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import analytics.CrashReporter
import environment.AppEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlutterErrorActivityTest {

    private fun startAndClick(button: Int): FlutterErrorActivity {
        // the crash reporter DiaryApplication sets up
        AppEnvironment.setCrashReporter(CrashReporter { })
        // setup runs create, start and resume, after which the dialog is showing and
        // getLatestAlertDialog can find it.
        val activity = Robolectric.buildActivity(FlutterErrorActivity::class.java).setup().get()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(button).performClick()
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun reportSendsTheErrorReportByEmailAndCloses() {
        val activity = startAndClick(DialogInterface.BUTTON_POSITIVE)

        val email = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        // The recipient goes in EXTRA_EMAIL, and the mailto URI stays empty.
        assertEquals("mailto:", email.dataString)
        assertEquals(listOf("feedbackTitle"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // Only the package name and the dash at the start of the subject are checked.
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT)!!.startsWith(activity.packageName + "-"))
        val body = email.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body is checked only at its two ends and for the [F] marker, so the text in between
        // may vary.
        assertTrue(body, body.startsWith("PLEASE DON’T REMOVE - ") && body.endsWith("flutterErrorReportText") && "[F]" in body)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelClosesWithoutEmail() {
        val activity = startAndClick(DialogInterface.BUTTON_NEGATIVE)

        // Cancel must record no started intent at all.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }
}
