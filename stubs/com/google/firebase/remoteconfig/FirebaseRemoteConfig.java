/* Stand-in: Firebase Remote Config. It keeps in-app defaults; a fetch reads the config from a
 * local JSON file (a flat object of key to value) named by the system property
 * "firebase.remoteconfig.file" (no property or no file: nothing new is fetched); fetches closer
 * together than the minimum fetch interval are served from the last successful fetch; activate makes the
 * fetched values the active ones. Values are answered by type; tasks complete on the main looper. */
package com.google.firebase.remoteconfig;

import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FirebaseRemoteConfig {
    public static final String CONFIG_FILE_PROPERTY = "firebase.remoteconfig.file";
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;
    private final FirebaseApp app;

    private final Map<String, String> defaults = new HashMap<>();
    /**
     * Active and fetched values live only in memory here, while Firebase keeps them on disk, so
     * its activated values survive a restart.
     */
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private boolean fetchedActivated = true;
    /**
     * This is kept in memory only, so the minimum interval starts over in each process, while
     * Firebase stores its last fetch time.
     */
    private long lastFetchElapsed = -1L;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        // One instance for the default FirebaseApp, as Firebase does.
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            this.defaults.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8) : String.valueOf(value));
        }
        return Tasks.forResult(null);
    }

    /**
     * The fetch runs on the calling thread and its task is already complete on return, while
     * Firebase fetches over the network and completes later.
     */
    public Task<Void> fetch() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        try {
            fetchNow();
            source.setResult(null);
        } catch (FirebaseRemoteConfigException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    public synchronized Task<Boolean> activate() {
        return Tasks.forResult(activateNow());
    }

    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        try {
            fetchNow();
            source.setResult(activateNow());
        } catch (FirebaseRemoteConfigException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    private synchronized void fetchNow() throws FirebaseRemoteConfigException {
        long now = SystemClock.elapsedRealtime();
        if (lastFetchElapsed >= 0 && now - lastFetchElapsed < settings.getMinimumFetchIntervalInSeconds() * 1000L) {
            // Throttled: the last fetched values stand.
            return;
        }
        String path = System.getProperty(CONFIG_FILE_PROPERTY);
        if (path == null || path.isEmpty() || !new File(path).isFile()) {
            // Nothing new: the template fetched is the one already held.
            lastFetchElapsed = now;
            return;
        }
        Map<String, String> values = new HashMap<>();
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, String.valueOf(json.get(key)));
            }
        } catch (IOException | JSONException e) {
            throw new FirebaseRemoteConfigException("Fetch failed: " + e.getMessage(), e);
        }
        // Only a fetch that succeeded counts towards the minimum interval.
        lastFetchElapsed = now;
        if (!values.equals(fetched)) {
            fetched = values;
            fetchedActivated = false;
        }
    }

    private synchronized boolean activateNow() {
        if (fetched == null || fetchedActivated) {
            return false;
        }
        active.clear();
        active.putAll(fetched);
        fetchedActivated = true;
        return true;
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        if (active.containsKey(key)) {
            return new FirebaseRemoteConfigValue(active.get(key), FirebaseRemoteConfigValue.VALUE_SOURCE_REMOTE);
        }
        if (defaults.containsKey(key)) {
            return new FirebaseRemoteConfigValue(defaults.get(key), FirebaseRemoteConfigValue.VALUE_SOURCE_DEFAULT);
        }
        return new FirebaseRemoteConfigValue(DEFAULT_VALUE_FOR_STRING, FirebaseRemoteConfigValue.VALUE_SOURCE_STATIC);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public double getDouble(String key) {
        return getValue(key).asDouble();
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Set<String> keys = new HashSet<>(defaults.keySet());
        keys.addAll(active.keySet());
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : keys) {
            all.put(key, getValue(key));
        }
        return all;
    }
}
