package email;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenrolio.foundation.android.UnwantedStartActivityDetector;

/**
 * Hands a message to the user's mail app: a mailto intent with the address, subject and body.
 */
public final class EmailSender {
    private EmailSender() {
    }

    public static void send(Context context, String email, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // The user asked for it, so the start guard lets it through.
        UnwantedStartActivityDetector.getInstance().allowStart(intent);
        context.startActivity(intent);
    }
}
