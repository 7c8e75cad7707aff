/*
 * Base for named values of one fixed type that bind to JSON. Every subclass names its type through
 * getType. readJson checks that the stored "type" matches before taking "name", and writeJson
 * emits "type" then "name". Subclasses call the base first and then handle their own "value".
 */
package app.typedproperties;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import app.json.JsonBindable;

public abstract class TypedProperty implements JsonBindable {
    private String name;

    public String getName() {
        return name;
    }

    public abstract String getType();

    @Override
    public void readJson(JSONObject json) throws JSONException {
        // A missing "type" or "name" key makes getString throw, and a type that doesn't match
        // throws "Invalid type".
        if (!json.getString("type").equals(getType())) {
            throw new JSONException("Invalid type");
        } else {
            setName(json.getString("name"));
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Compares exact classes, so properties of different kinds never count as equal, even when
        // their names match.
        if (obj == null || getClass() != obj.getClass()) return false;

        TypedProperty that = (TypedProperty) obj;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public void writeJson(JSONStringer json) throws JSONException {
        // Writes only keys, so the caller must already have opened a JSON object on the stringer.
        json.key("type").value(getType());
        json.key("name").value(getName());
    }
}
