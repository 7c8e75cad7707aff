package com.zenrolio.foundation.android.debug;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class DebugMode {
    public static final DebugMode INSTANCE = new DebugMode();

    private DebugMode() {
    }

    /**
     * The id the ad and consent SDKs know a test device by: the MD5 of the device's ANDROID_ID, in
     * upper-case hex.
     */
    @SuppressLint("HardwareIds")
    public String getTestDeviceHashedId() {
        String androidId = Settings.Secure.getString(ApplicationDelegateBase.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(androidId).getBytes());
            return String.format("%032x", new BigInteger(1, digest)).toUpperCase(Locale.US);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
