package app.ads.request;

/**
 * Receives the outcome of an ad request.
 */
public interface AdRequestListener {
}
