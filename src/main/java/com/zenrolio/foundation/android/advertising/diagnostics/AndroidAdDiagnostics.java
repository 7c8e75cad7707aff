/*
 * One shared instance records a status string per provider under a key made of ad type, ad unit
 * name and provider name joined by slashes; a newer status for the same key replaces the older
 * one.
 */
package com.zenrolio.foundation.android.advertising.diagnostics;

import com.zenrolio.foundation.advertising.mediation.IAdDiagnostics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the latest status of every provider of every ad unit, for the debug screens.
 */
public final class AndroidAdDiagnostics implements IAdDiagnostics {
    private static final AndroidAdDiagnostics instance = new AndroidAdDiagnostics();
    private final Map<String, String> statuses = new LinkedHashMap<>();

    public static AndroidAdDiagnostics getInstance() {
        return instance;
    }

    @Override
    public synchronized void setAdProviderStatus(AdType type, String adUnitName, String providerName, String status) {
        // Replacing a value in a LinkedHashMap keeps the key's first-insertion position, so
        // entries stay in the order providers first reported.
        statuses.put(type + "/" + adUnitName + "/" + providerName, status);
    }

    public synchronized Map<String, String> getStatuses() {
        // The copy is taken under the lock, so a caller can iterate it while statuses keep
        // changing.
        return new LinkedHashMap<>(statuses);
    }
}
