/*
 * Shows a blocking error dialog as soon as the activity is created, letting the user either close
 * the screen or send an error report. Both buttons end in finish(), so the activity lives only as
 * long as the dialog. Reporting builds an ErrorReport and passes its subject and body to
 * ErrorMailer, with the recipient address taken from resources.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import errorreport.ErrorReport
import feedback.R
import mail.ErrorMailer

class FlutterErrorActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flutter_error)

        showErrorDialog()
    }


    private fun showErrorDialog() {
        AlertDialog.Builder(this).apply {
            // With cancel disabled, back presses and outside taps can't dismiss the dialog, so the
            // user has to pick one of the two buttons.
            setCancelable(false)
            setTitle(R.string.error_dialog_title)
            setMessage(R.string.error_dialog_message)
            setNegativeButton(android.R.string.cancel) { dialog, _ -> closeOnCancel(dialog) }
            setPositiveButton(R.string.error_dialog_report) { dialog, _ -> sendErrorReport(dialog) }
            show()
        }
    }

    private fun closeOnCancel(dialog: DialogInterface?) {
        dialog?.dismiss()
        finish()
    }

    private fun sendErrorReport(dialog: DialogInterface) {
        val errorReport =
            ErrorReport(this, contactMessage = getString(R.string.error_report_message))
        ErrorMailer.send(
            this,
            getString(R.string.error_report_email),
            errorReport.subject,
            errorReport.body
        )
        finish()
    }
}
