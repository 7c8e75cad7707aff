/*
 * Glide Resource holding one non-null value with nothing to release. It reports a size of 1
 * whatever the value holds.
 */
package app.transform;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ValueResource<T> implements Resource<T>
{
    protected final T value;

    public ValueResource(T value)
    {
        // A null value throws NullPointerException here.
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public void recycle()
    {

    }

    @Override
    public final int getSize()
    {
        return 1;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<T> getResourceClass()
    {
        // Returns the value's runtime class, which may be a subclass of T.
        return (Class<T>)value.getClass();
    }

    @Override
    public final T get()
    {
        return value;
    }
}
