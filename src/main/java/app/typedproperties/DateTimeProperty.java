/*
 * Stores a named Date as a typed property. The value goes to and from JSON as text through
 * DateFormats, inside the base class's type and name fields.
 */
package app.typedproperties;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import app.util.DateFormats;

public class DateTimeProperty extends TypedProperty {
    private Date value;

    public Date getValue() {
        return value;
    }

    @Override
    public String getType() {
        return "dateTime";
    }

    @Override
    public void readJson(JSONObject json) throws JSONException {
        // The base class checks the type and sets the name before the date text is parsed.
        super.readJson(json);
        setValue(DateFormats.parse(json.getString("value")));
    }

    public void setValue(Date value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        if (!super.equals(obj)) return false;

        DateTimeProperty that = (DateTimeProperty) obj;
        // Null-safe, so two properties with the same name and both values null are equal.
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null date adds 0, matching the null case in equals.
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public void writeJson(JSONStringer json) throws JSONException {
        super.writeJson(json);
        // Writes the date as text through DateFormats.format, after the base class's type and name
        // keys.
        json.key("value").value(DateFormats.format(getValue()));
    }
}
