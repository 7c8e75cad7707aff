/* Stand-in: Google Play services auth (GoogleAuthUtil) under the obfuscated name the code calls. No Google
   account service runs here: tokens are made on the device, one per account and scope, until cleared. */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class d_2 {
    private static final Map<String, String> tokens = new HashMap<>();

    protected d_2() {
    }

    /** Returns the token of this account for this scope, making one on first use. */
    public static synchronized String b(Context context, Account account, String scope) throws UserRecoverableAuthException {
        if (account == null || scope == null) {
            throw new UserRecoverableAuthException("No account or scope given", null);
        }
        String key = account.type + "/" + account.name + "/" + scope;
        String token = tokens.get(key);
        if (token == null) {
            token = UUID.randomUUID().toString();
            tokens.put(key, token);
        }
        return token;
    }

    /** Forgets a token, so the next request makes a new one. */
    public static synchronized void a(Context context, String token) throws GooglePlayServicesAvailabilityException {
        tokens.values().remove(token);
    }
}
