/*
 * Holds the resource id of the consent privacy-options error text.
 */
package app.consent;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

final class ConsentMessages {
    static final int privacyOptionsErrorText = R.string.consent_privacy_options_error;

    private ConsentMessages() {
    }
}
