/*
 * The contract for reading and recording a stored elapsed time, implemented by RatingPreferences.
 */
package rating;

public interface StoreTimer {
    long getStoreTime();
    void recordStoreTime();
}
