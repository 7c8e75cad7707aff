/*
 * Stores a named String as a typed property, adding a "value" key to the type and name that the
 * base class handles.
 */
package app.typedproperties;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class StringProperty extends TypedProperty {
    private String value;

    public String getValue() {
        return value;
    }

    @Override
    public String getType() {
        return "string";
    }

    @Override
    public void readJson(JSONObject json) throws JSONException {
        // The type is checked and the name is set before the value is read.
        super.readJson(json);
        setValue(json.getString("value"));
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        if (!super.equals(obj)) return false;

        StringProperty that = (StringProperty) obj;
        // Null-safe, so two properties with equal names and both values null are equal.
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null string adds 0 to the name's hash, matching equals.
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public void writeJson(JSONStringer json) throws JSONException {
        super.writeJson(json);
        // Written after the base class's "type" and "name" keys.
        json.key("value").value(getValue());
    }
}
