/*
 * Glide transformation that returns the resource unchanged, shared as one instance cast to any
 * type. Since it alters nothing, it writes nothing into the disk cache key.
 */
package app.transform;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation<T> implements Transformation<T>
{
    private static final Transformation<?> identity = new IdentityTransformation<>();

    private IdentityTransformation()
    {
    }

    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> getInstance()
    {
        // The cast holds for every T because the class keeps no T-typed state.
        return (IdentityTransformation<T>)identity;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest)
    {

    }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight)
    {
        return resource;
    }
}
