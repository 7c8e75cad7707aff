/* Stand-in: Firebase Installations (Firebase is not served): the installation id and its auth
   token, made once and kept in preferences; a forced refresh makes a new token. */
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstallations {
    private static FirebaseInstallations instance;

    private final Context context;

    private FirebaseInstallations(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("firebase_installations", Context.MODE_PRIVATE);
    }

    public Task<String> getId() {
        String id = preferences().getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
            preferences().edit().putString("id", id).apply();
        }
        return Tasks.forResult(id);
    }

    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        // This token never expires here, while the Firebase auth token carries an expiry and is
        // renewed near it.
        String token = preferences().getString("token", null);
        if (token == null || forceRefresh) {
            token = UUID.randomUUID().toString();
            preferences().edit().putString("token", token).apply();
        }
        return Tasks.forResult(new InstallationTokenResult(token));
    }
}
