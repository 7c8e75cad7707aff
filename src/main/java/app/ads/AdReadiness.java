package app.ads;

/**
 * A type that knows how to respond to the question: Are you ready?
 */
public interface AdReadiness {
    /**
     * Tells whether or not an ad is ready to be displayed
     *
     * @return true if we are ready otherwise false
     */
    boolean isReady();
}
