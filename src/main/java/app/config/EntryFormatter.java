/*
 * Formats one remote config entry as key=value text, with the value read as a string.
 * RemoteConfigValues passes it to joinToString as the per-item formatter.
 */
package app.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EntryFormatter extends Lambda implements Function1
{
    public static final EntryFormatter INSTANCE = new EntryFormatter();

    public final CharSequence invoke(Pair<String, ? extends FirebaseRemoteConfigValue> entry)
    {
        Intrinsics.checkNotNullParameter(entry, "<name for destructuring parameter 0>");
        String str = (String)entry.component1();
        FirebaseRemoteConfigValue value = entry.component2();
        return str + "=" + value.asString();
    }

    EntryFormatter()
    {
        super(1);
    }

    @Override
    public Object invoke(Object o)
    {
        // Bridges the untyped Function1 call to the typed overload. A non-Pair argument fails here
        // with ClassCastException.
        return invoke((Pair)o);
    }
}
