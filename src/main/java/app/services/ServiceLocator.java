/*
 * A process-wide singleton created when the class loads; getInstance returns that one object,
 * which holds a single ConsentSettings made along with it.
 */
package app.services;

import app.consent.ConsentSettings;

/**
 * The app-wide services the foundation code looks up.
 */
public final class ServiceLocator {
    private static final ServiceLocator instance = new ServiceLocator();
    private final ConsentSettings consentSettings = new ConsentSettings();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return instance;
    }

    public ConsentSettings getConsentSettings() {
        return consentSettings;
    }
}
