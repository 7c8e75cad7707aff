/*
 * Backs a property by one entry in a fragment's argument bundle, under a key chosen by
 * FragmentArgumentDelegate. Reads return the stored value, and writes store it through
 * BundleUtils, creating the bundle on the first write.
 */
package app.args;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.bundle.BundleUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class FragmentArgumentProperty implements ReadWriteProperty {
    final String argumentKey;

    FragmentArgumentProperty(String str) {
        this.argumentKey = str;
    }

    /**
     * The untyped overloads cast the receiver, so using the property on anything but a Fragment
     * throws ClassCastException.
     */
    @Override
    public Object getValue(Object thisRef, KProperty property) {
        return getValue((Fragment) thisRef, property);
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        setValue((Fragment) thisRef, property, value);
    }

    public Object getValue(Fragment fragment, KProperty property) {
        Intrinsics.checkNotNullParameter(fragment, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Bundle arguments = fragment.getArguments();
        Object obj = arguments != null ? arguments.get(this.argumentKey) : null;
        // A missing bundle, a missing key and a stored null all end in the IllegalStateException
        // below; the property has no default.
        if (obj != null) {
            return obj;
        }
        throw new IllegalStateException(("Property " + property.getName() + " could not be read").toString());
    }

    public void setValue(Fragment fragment, KProperty property, Object obj) {
        Intrinsics.checkNotNullParameter(fragment, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // A null value is rejected, so a property cannot be cleared through this setter.
        Intrinsics.checkNotNullParameter(obj, "value");
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }
        BundleUtils.put(arguments, this.argumentKey, obj);
    }
}
