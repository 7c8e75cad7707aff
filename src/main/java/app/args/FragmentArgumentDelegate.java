package app.args;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Supplies a delegate that keeps a fragment property in the fragment's arguments bundle, under the
 * configured key or one built from the property name.
 */
public final class FragmentArgumentDelegate<T> implements PropertyDelegateProvider<Fragment, ReadWriteProperty<? super Fragment, T>> {
    private final String argumentKey;

    public FragmentArgumentDelegate(String str) {
        this.argumentKey = str;
    }

    @Override
    public ReadWriteProperty<Fragment, T> provideDelegate(Fragment fragment, KProperty<?> property) {
        String key;
        Intrinsics.checkNotNullParameter(fragment, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        String configuredKey = this.argumentKey;
        // Without an explicit key the property name becomes the argument key
        if (configuredKey == null) {
            // A property named "title" is stored under "com.zenrolio.androidx.title". Renaming
            // the property changes the key, so values saved under the old name are no longer
            // found.
            key = "com.zenrolio.androidx." + property.getName();
        } else {
            key = configuredKey;
        }
        return new FragmentArgumentProperty(key);
    }
}
