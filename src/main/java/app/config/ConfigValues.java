package app.config;

/**
 * Объект доступа к загруженным параметрам конфигурации
 */
public interface ConfigValues {
    /**
     * Looks up a loaded value by key. What an absent key returns is left to the implementation.
     */
    String getString(String str);
}
