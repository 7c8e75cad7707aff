package app.config;

/**
 * Фабрика для создания fluent-интерфейсов для загрузки конфигурации
 */
public final class ConfigFetchFactory {
    /**
     * Return new {@link ConfigFetchBuilder} instance configured to work with given {@code client}
     */
    public final static ConfigFetchBuilder create(ConfigFetcher client) {
        // Every call returns a new builder with default settings and its own single-thread
        // executor.
        return new ConfigFetchBuilder(client);
    }
}
