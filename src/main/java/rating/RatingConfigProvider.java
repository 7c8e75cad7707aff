/*
 * Supplies the RatingConfig that the rating classes read from.
 */
package rating;

import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig;

public interface RatingConfigProvider {
    RatingConfig getRatingConfig();
}
