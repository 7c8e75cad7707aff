/*
 * Source of the feedback configuration object for callers that need it.
 */
package feedback;

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig;

public interface FeedbackConfigProvider {
    FeedbackConfig getFeedbackConfig();
}
