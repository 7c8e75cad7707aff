package email;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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
        context.startActivity(intent);
    }
}
