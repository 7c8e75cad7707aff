/*
 * Stores a named long as a typed property, adding a "value" key to the base class's type and name.
 */
package app.typedproperties;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class LongProperty extends TypedProperty {
    private long value;

    public long getValue() {
        return value;
    }

    @Override
    public String getType() {
        return "long";
    }

    @Override
    public void readJson(JSONObject json) throws JSONException {
        // The base class's type check runs before the value is read, so a mismatch throws first.
        super.readJson(json);
        setValue(json.getLong("value"));
    }

    public void setValue(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        if (!super.equals(obj)) return false;

        LongProperty that = (LongProperty) obj;
        return value == that.value;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // XORs the high 32 bits into the low ones, the same mix Long.hashCode uses.
        result = 31 * result + (int) (value ^ (value >>> 32));
        return result;
    }

    @Override
    public void writeJson(JSONStringer json) throws JSONException {
        super.writeJson(json);
        // Written after the base keys, giving "type", "name", "value" in that order.
        json.key("value").value(getValue());
    }
}
