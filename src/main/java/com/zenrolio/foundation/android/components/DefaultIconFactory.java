/*
 * Wraps a context and a drawable resource id as a no-argument Kotlin function that loads the
 * drawable each time it is invoked, suited to a lazy holder.
 */
package com.zenrolio.foundation.android.components;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultIconFactory extends Lambda<Drawable> implements Function0<Drawable> {
    final Context context;
    final int iconResId;

    public DefaultIconFactory(Context context, int iconResId) {
        super(/* arity = */ 0);
        this.context = context;
        this.iconResId = iconResId;
    }

    @Override
    public final Drawable invoke() {
        Drawable drawable = ContextCompat.getDrawable(this.context, this.iconResId);
        // A null result from the lookup becomes an exception, so invoke never returns null.
        if (drawable == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return drawable;
    }
}
