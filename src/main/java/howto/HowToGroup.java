/*
 * Contract for a titled group of help items that can be parcelled.
 */
package howto;

import android.os.Parcelable;

import java.util.List;

public interface HowToGroup extends Parcelable {

    int getTitleRes();

    List<HowToItem> getProblems();
}
