/* Stand-in: Firebase Installations' InstallationTokenResult (Firebase is not served). */
package com.google.firebase.installations;

public final class InstallationTokenResult {
    private final String token;

    InstallationTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
