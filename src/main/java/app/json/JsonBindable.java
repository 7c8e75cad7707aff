package app.json;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * An object that reads itself from a JSON object and writes itself into an open one.
 */
public interface JsonBindable {
    void readJson(JSONObject json) throws JSONException;

    void writeJson(JSONStringer json) throws JSONException;
}
