/*
 * Rebuilds typed properties from JSON. The "type" text picks the subclass, and that instance's
 * readJson fills it in.
 */
package app.typedproperties;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypedPropertyFactory {
    /**
     * Accepts exactly five type strings and returns a new empty instance of the matching class,
     * throwing JSONException for any other text.
     */
    public static TypedProperty createForType(@NonNull String type) throws JSONException {
        if ("boolean".equals(type)) {
            return new BooleanProperty();
        } else if ("dateTime".equals(type)) {
            return new DateTimeProperty();
        } else if ("double".equals(type)) {
            return new DoubleProperty();
        } else if ("long".equals(type)) {
            return new LongProperty();
        } else if ("string".equals(type)) {
            return new StringProperty();
        } else {
            throw new JSONException("Unsupported type: " + type);
        }
    }

    /**
     * Returns null when "typedProperties" is absent or not an array, and an empty list when the
     * array is empty. Items keep the array's order.
     */
    public static List<TypedProperty> parseList(JSONObject json) throws JSONException {
        JSONArray array = json.optJSONArray("typedProperties");
        if (array != null) {
            List<TypedProperty> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject propertyJson = array.getJSONObject(i);
                // Each element must be an object with a "type". Any failure throws a JSONException
                // and discards the whole list.
                TypedProperty property = TypedPropertyFactory.createForType(propertyJson.getString("type"));
                // Reads the item into the new instance, whose readJson checks the type again and
                // then reads the name and value.
                property.readJson(propertyJson);
                list.add(property);
            }
            return list;
        }
        return null;
    }
}
