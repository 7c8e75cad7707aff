package app.config;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.ExecutorCompat;

import listeners.OnCompleteListener;
import listeners.OnFailureListener;
import listeners.OnSuccessListener;
import listeners.OnTimeoutListener;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.collections.MapsKt;

/**
 * Fluent-интерфейс для настройки запроса на получение параметров конфигурации
 *
 * @property fetchInterval интервал, после которого значения считаются устаревшими
 * @property defaults значения по умолчанию для конфигурационных параметров
 * @property completeListener коллбек, вызываемый по окончанию операции загрузки, в любом случае.
 * @property failureListener коллбек, вызываемый в случае ошибки загрузки
 * @property successListener коллбек, вызываемый в случае успешной загрузки
 * @property executor экзекьютор, в котором выполняется загрузка конфигурации
 * @property callbackExecutor экзекьютор для вызова коллбеков
 */
public final class ConfigFetchBuilder {
    private final ConfigFetcher client;
    private long fetchInterval;
    private Map<String, ? extends Object> defaults;
    private Executor executor;
    private Executor callbackExecutor;
    private OnSuccessListener successListener;
    private OnFailureListener failureListener;
    private OnCompleteListener completeListener;
    private OnTimeoutListener timeoutListener;
    private long timeout;

    /**
     * Each builder owns a new single-thread executor, so its fetches run one at a time in submit
     * order. Callbacks go through a Handler on the main looper.
     */
    public ConfigFetchBuilder(ConfigFetcher client) {
        this.client = client;
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        this.executor = newSingleThreadExecutor;
        Executor mainExecutor = ExecutorCompat.create(new Handler(Looper.getMainLooper()));
        this.callbackExecutor = mainExecutor;
        // Both durations are in milliseconds. fetch passes these longs on unchanged, so the
        // setters must receive milliseconds too.
        this.fetchInterval = TimeUnit.HOURS.toMillis(1);
        this.timeout = TimeUnit.SECONDS.toMillis(4);
        this.defaults = MapsKt.emptyMap();
    }


    /**
     * Задает интервал, после которого значения считаются устаревшими
     */
    public final ConfigFetchBuilder setFetchInterval(long fetchInterval) {
        // Stored without validation. Any long is passed through to ConfigFetcher as is.
        this.fetchInterval = fetchInterval;
        return this;
    }

    /**
     * Задает коллбек, вызываемый по окончанию операции загрузки, в любом случае.
     */
    public final ConfigFetchBuilder setCompleteListener(OnCompleteListener listener) {
        this.completeListener = listener;
        return this;
    }

    /**
     * Задает значения по умолчанию для конфигурационных параметров
     */
    public final ConfigFetchBuilder setDefaults(Map<String, ? extends Object> defaults) {
        // Stored as given, with no copy made here. FetchRequest later exposes this same map
        // instance.
        this.defaults = defaults;
        return this;
    }

    /**
     * Производит загрузку и обновление параметров конфигурации
     */
    public final void fetch() {
        // Listeners that were never set go through as null, and ConfigFetcher skips null
        // listeners. Calling fetch again reuses the same settings and the same executors.
        this.client.fetch(this.fetchInterval, this.timeout, this.defaults, this.executor, this.callbackExecutor, this.successListener, this.completeListener, this.failureListener, this.timeoutListener);
    }


    /**
     * Задает таймаут операции загрузки.
     */
    public final ConfigFetchBuilder setTimeout(long timeout) {
        // A value that is not greater than zero schedules no timeout at all.
        this.timeout = timeout;
        return this;
    }

    /**
     * Задает коллбек, вызываемый в случае успешной загрузки
     */
    public final ConfigFetchBuilder setSuccessListener(OnSuccessListener listener) {
        this.successListener = listener;
        return this;
    }

    /**
     * Задает коллбек, вызываемый в случае ошибки загрузки
     */
    public final ConfigFetchBuilder setFailureListener(OnFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    /**
     * Задает коллбек, вызываемый по истечении таймаута загрузки
     */
    public final ConfigFetchBuilder setTimeoutListener(OnTimeoutListener listener) {
        this.timeoutListener = listener;
        return this;
    }

}
