/*
 * Singleton Glide key that writes no bytes into the disk cache digest; because only one instance
 * exists, identity equality makes every use of it equal.
 */
package cache.key;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptyKey implements Key {

    private static final EmptyKey INSTANCE = new EmptyKey();

    private EmptyKey() {
    }

    @NonNull
    public static EmptyKey getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
