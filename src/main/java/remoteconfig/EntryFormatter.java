package remoteconfig;

import bh.l_2;

import ch.s_2;
import ch.t_2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import pg.p_2;

/**
 * Turns one config entry pair into "key=value" text for logging.
 */
final class EntryFormatter extends t_2 implements l_2 {

    public final static EntryFormatter instance = new EntryFormatter();

    EntryFormatter() {
        super(1);
    }

    public final CharSequence invoke(p_2 entry) {
        s_2.f(entry, "<name for destructuring parameter 0>");
        String key = (String) entry.b();
        FirebaseRemoteConfigValue value = (FirebaseRemoteConfigValue) entry.c();
        return key + "=" + value.asString();
    }

    @Override
    public Object invoke(Object o) {
        return invoke((p_2) o);
    }
}
