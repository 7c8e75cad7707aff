/*
 * Glide cache key that wraps any non-null object. Equality and hashing defer to the object's own
 * equals and hashCode, while the disk key is built from its toString text.
 */
package cache.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    private final Object value;

    public ObjectKey(@NonNull Object obj) {
        value = Preconditions.checkNotNull(obj);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Two values whose toString texts match yield the same disk digest, even if equals calls
        // them different.
        messageDigest.update(value.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey that = (ObjectKey) o;
            return value.equals(that.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + value +
                '}';
    }
}
