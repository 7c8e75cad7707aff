package market;

/**
 * The store the application was installed from.
 */
public interface MarketInfo {
    String getMarketName();
}
