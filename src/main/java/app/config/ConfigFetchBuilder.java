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

import mh.e_2;

import qg.k0_2;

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
        mh.b_2.a_2 durationCompanion = mh.b_2.c;
        // Defaults are built by mh.d_2.s from 1 with e_2.HOURS and from 4 with e_2.SECONDS. fetch
        // passes these longs on unchanged, so the setters must receive values in that same
        // encoding.
        this.fetchInterval = mh.d_2.s(1, e_2.HOURS);
        this.timeout = mh.d_2.s(4, e_2.SECONDS);
        this.defaults = k0_2.g();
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
        // A value that does not compare greater than mh.b_2.c.c() in ConfigFetcher schedules no
        // timeout at all.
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

}
