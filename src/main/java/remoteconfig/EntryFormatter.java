/*
 * Formats one remote config entry as "key=value" using the value's string form; for example, key
 * "theme" with value "dark" gives "theme=dark". The untyped invoke casts its argument and
 * forwards.
 */
package remoteconfig;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import pg.p_2;

final class EntryFormatter extends Lambda implements Function1 {

    public final static EntryFormatter instance = new EntryFormatter();

    EntryFormatter() {
        super(1);
    }

    public final CharSequence invoke(p_2 entry) {
        Intrinsics.checkNotNullParameter(entry, "<name for destructuring parameter 0>");
        String key = (String) entry.b();
        FirebaseRemoteConfigValue value = (FirebaseRemoteConfigValue) entry.c();
        return key + "=" + value.asString();
    }

    @Override
    public Object invoke(Object o) {
        return invoke((p_2) o);
    }
}
