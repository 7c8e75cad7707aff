/*
 * Stores a named boolean as a typed property. The base class reads and writes the type and name,
 * and this class adds a "value" key.
 */
package app.typedproperties;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class BooleanProperty extends TypedProperty {
    private boolean value;

    @Override
    public String getType() {
        return "boolean";
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public void readJson(JSONObject json) throws JSONException {
        // Runs the type check first, so an object of another type throws before "value" is read.
        super.readJson(json);
        setValue(json.getBoolean("value"));
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        if (!super.equals(obj)) return false;

        BooleanProperty that = (BooleanProperty) obj;
        return value == that.value;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the flag in as 1 or 0 after the name's hash.
        result = 31 * result + (value ? 1 : 0);
        return result;
    }

    @Override
    public void writeJson(JSONStringer json) throws JSONException {
        super.writeJson(json);
        // Follows the base keys, so the written object has "type", "name" and "value".
        json.key("value").value(getValue());
    }
}
