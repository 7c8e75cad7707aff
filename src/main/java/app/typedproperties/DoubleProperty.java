/*
 * Stores a named double as a typed property. It reads and writes a "value" key after the base
 * class handles type and name.
 */
package app.typedproperties;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class DoubleProperty extends TypedProperty {
    private double value;

    public double getValue() {
        return value;
    }

    @Override
    public String getType() {
        return "double";
    }

    @Override
    public void readJson(JSONObject json) throws JSONException {
        // Checks the type and sets the name before the number is read.
        super.readJson(json);
        setValue(json.getDouble("value"));
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        if (!super.equals(obj)) return false;

        DoubleProperty that = (DoubleProperty) obj;
        // Uses Double.compare, so two NaN values are equal while 0.0 and -0.0 are not, in line
        // with hashCode's bit-based hash.
        return Double.compare(that.value, value) == 0;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64 raw bits into 32, the same mix Double.hashCode uses.
        long temp = Double.doubleToLongBits(value);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public void writeJson(JSONStringer json) throws JSONException {
        super.writeJson(json);
        // JSONStringer rejects NaN and infinite doubles with a JSONException.
        json.key("value").value(getValue());
    }
}
