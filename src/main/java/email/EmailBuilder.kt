package email

import android.content.Context

/**
 * The subject and body of a feedback email.
 */
class EmailBuilder(
    context: Context,
    val subject: String,
    text: String,
) {
    val body: String = text
}
