package ads.rating;

/**
 * The configuration of an app flavor.
 */
public abstract class FlavorConfig {
}
