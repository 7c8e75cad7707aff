/*
 * An activity that, once created, enables the app environment's settings and shows an error dialog
 * that cannot be dismissed by the back button or an outside tap. Cancel dismisses the dialog and
 * closes the activity. Report builds a FeedbackReport from fixed error text, passes its subject
 * and body to EmailSender, then closes.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import common.Layouts;
import common.Strings;

import environment.AppEnvironment;

import email.EmailSender;

import feedback.FeedbackReport;

public final class FlutterErrorActivity extends AppCompatActivity {
    private static final void onCancelClicked(FlutterErrorActivity flutterErrorActivity, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(flutterErrorActivity, "this$0");
        // The dialog may be null, so the dismiss is guarded, but finish still runs in either case.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        flutterErrorActivity.finish();
    }

    private static final void onReportClicked(FlutterErrorActivity flutterErrorActivity, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(flutterErrorActivity, "this$0");
        String string = flutterErrorActivity.getString(Strings.flutterErrorReportText);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        FeedbackReport feedbackReport = new FeedbackReport(flutterErrorActivity, 0, string, null, 0, null, 58, null);
        EmailSender.send(flutterErrorActivity, flutterErrorActivity.getString(Strings.feedbackTitle), feedbackReport.getSubject(), feedbackReport.getBody());
        // The activity closes right after the email hand-off, and the result of the send is never
        // checked.
        flutterErrorActivity.finish();
    }

    /**
     * Because cancelable is false, only the two buttons can close the dialog, and both of them
     * finish the activity.
     */
    private final void showErrorDialog() {
        // 17039360 is android.R.string.cancel
        new AlertDialog.Builder(this).setCancelable(false).setTitle(Strings.flutterErrorTitle).setMessage(Strings.flutterErrorMessage).setNegativeButton(17039360, (dialog, which) -> onCancelClicked(this, dialog, which)).setPositiveButton(Strings.flutterErrorSendReport, (dialog, which) -> onReportClicked(this, dialog, which)).show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activityFlutterError);
        // This runs before the dialog appears, so the setting stays enabled even when the user
        // cancels.
        AppEnvironment.getInstance().getSettings().setEnabled(true);
        showErrorDialog();
    }
}
