/*
 * Contract for one parcelable help entry with title and description resources.
 */
package howto;

import android.os.Parcelable;

public interface HowToItem extends Parcelable {

    int getTitleRes();

    int getDescriptionRes();
}
