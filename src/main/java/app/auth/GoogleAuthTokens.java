/*
 * Static wrappers that forward token fetching and token clearing to the inherited static calls of
 * the superclass, adding no caching, retries or checks of their own.
 */
package app.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.d_2;

public final class GoogleAuthTokens extends d_2 {
    /**
     * Arguments reach the superclass call unchanged, and its result is returned as is.
     */
    public static String getToken(Context context, Account account, String scope) throws UserRecoverableAuthException {
        return d_2.b(context, account, scope);
    }

    public static void clearToken(Context context, String token) throws GooglePlayServicesAvailabilityException {
        d_2.a(context, token);
    }
}
