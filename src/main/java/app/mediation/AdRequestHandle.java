package app.mediation;

import app.ads.request.AdRequestListener;

/**
 * A running ad request whose events go to a TListener.
 */
public interface AdRequestHandle<TListener extends AdRequestListener> {
}
