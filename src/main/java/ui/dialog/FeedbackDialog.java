/*
 * Builds and shows a themed feedback alert dialog from a custom layout. The caller's context is
 * wrapped with a chosen theme and day or night mode, the title and message are set by resource id,
 * and a rounded, theme-colored background is applied. The action button plays click feedback and
 * dismisses the dialog, which in turn fires the caller's dismiss listener. The mask overload fills
 * omitted arguments with defaults before delegating.
 */
package ui.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import feedback.ClickFeedback;

import themes.ThemeAttrs;

import app.attrs.FeedbackAttrs;
import app.attrs.FeedbackIds;
import app.attrs.FeedbackLayouts;
import app.attrs.FeedbackStrings;
import app.attrs.FeedbackStyles;

public final class FeedbackDialog {
    public static final FeedbackDialog INSTANCE = new FeedbackDialog();

    private FeedbackDialog() {
    }

    private final Context createThemedContext(Context context, int i, boolean flag) {
        // Copies the current configuration rather than editing it, so the caller's context keeps
        // its own settings; uiMode is overwritten whole with one of two fixed values picked by the
        // flag.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.uiMode = flag ? 32 : 16;
        // Wrapping applies theme i on top of the base context. applyOverrideConfiguration must run
        // before the wrapper is first used for resources, which is why it follows at once.
        ContextThemeWrapper contextthemewrapper = new ContextThemeWrapper(context, i);
        contextthemewrapper.applyOverrideConfiguration(configuration);
        return contextthemewrapper;
    }

    public static final void showDialog(Context context, int titleId, int messageId, int themeId, boolean useDarkTheme, boolean showThumbsUpButton, boolean showMailButton, android.content.DialogInterface.OnDismissListener listener) {
        Context themedContext;
        View dialogView;
        TextView titleView;
        TextView messageView;
        ClickFeedback feedbackControl;
        AlertDialog feedbackDialog;

        Intrinsics.checkNotNullParameter(context, "context");
        themedContext = INSTANCE.createThemedContext(context, themeId, useDarkTheme);
        LayoutInflater layoutInflater = LayoutInflater.from(themedContext);
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "from(...)");

        // Inflated with no parent, so the layout's root parameters are not applied; the dialog
        // builder attaches it as its view.
        dialogView = layoutInflater.inflate(FeedbackLayouts.dialog, null);

        titleView = (TextView) dialogView.findViewById(FeedbackIds.title);
        titleView.setText(titleId);
        messageView = (TextView) dialogView.findViewById(FeedbackIds.message);
        messageView.setText(messageId);

        // Corner radius and fill come from theme attributes resolved against the themed context,
        // so they follow themeId and the dark flag.
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(new ShapeAppearanceModel().withCornerSize(new AbsoluteCornerSize(ThemeAttrs.resolveDimension(themedContext, FeedbackAttrs.cornerSize))));
        materialShapeDrawable.setFillColor(ThemeAttrs.resolveColorStateList(themedContext, FeedbackAttrs.backgroundColor));

        feedbackControl = new ClickFeedback();
        feedbackControl.configure(showThumbsUpButton, showMailButton);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(themedContext)
                .setView(dialogView)
                .setOnDismissListener(listener)
                .setBackground(materialShapeDrawable);

        // show() creates and displays the dialog; the action button's listener is attached
        // afterwards and captures this dialog so it can dismiss it.
        feedbackDialog = builder.show();

        dialogView.findViewById(FeedbackIds.actionButton).setOnClickListener(v -> {
            dismissAfterFeedback(feedbackControl, feedbackDialog, v);
        });
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public static void showDialog(Context context, int titleId, int messageId, int themeId, boolean useDarkTheme, boolean showThumbsUpButton, boolean showMailButton, android.content.DialogInterface.OnDismissListener listener, int mask, Object object) {
        // Bit 1 (context) has no default, and bits 2 to 128 cover titleId through listener in
        // order. Example: mask 6 keeps the caller's theme but uses the default title and message
        // strings. The trailing object is ignored.
        if ((mask & 2) != 0) {
            titleId = FeedbackStrings.title;
        }
        if ((mask & 4) != 0) {
            messageId = FeedbackStrings.message;
        }
        if ((mask & 8) != 0) {
            themeId = FeedbackStyles.theme;
        }
        if ((mask & 16) != 0) {
            useDarkTheme = false;
        }
        if ((mask & 32) != 0) {
            showThumbsUpButton = false;
        }
        if ((mask & 64) != 0) {
            showMailButton = false;
        }
        if ((mask & 128) != 0) {
            listener = null;
        }
        showDialog(context, titleId, messageId, themeId, useDarkTheme, showThumbsUpButton, showMailButton, listener);
    }

    private static final void dismissAfterFeedback(ClickFeedback feedbackControl, AlertDialog alertdialog, View view) {
        Intrinsics.checkNotNullParameter(feedbackControl, "$feedbackControl");
        // Feedback plays before dismissal, and dismissing runs any OnDismissListener given to
        // showDialog.
        feedbackControl.perform();
        alertdialog.dismiss();
    }
}
