/*
 * Converts an array of named log parameters into either a string map or an Android Bundle, for
 * subclasses whose reporters need one of those shapes.
 */
package app.logging;

import android.os.Bundle;

import analytics.DefaultSettings;
import analytics.LogParam;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseParamLogger extends DefaultSettings {
    /**
     * Every value is turned into text with String.valueOf, so a null value becomes "null". When
     * two params share a name, the later one wins.
     */
    protected Map<String, String> toStringMap(LogParam<?>[] params) {
        Map<String, String> map = new HashMap<>();
        for (LogParam<?> param : params) {
            map.put(param.getName(), String.valueOf(param.getValue()));
        }
        return map;
    }

    /**
     * Only six value types are written, and any other type, including null, is left out of the
     * bundle. Integers are widened to long and floats to double, so an int 5 is stored as the long
     * 5L. Booleans become ints, with true as 1 and false as 0. A repeated name keeps the last
     * value written.
     */
    protected Bundle toBundle(LogParam<?>[] params) {
        Bundle bundle = new Bundle();
        for (LogParam<?> param : params) {
            if (param.getValue() instanceof Integer) {
                bundle.putLong(param.getName(), ((Integer) param.getValue()).intValue());
            }
            if (param.getValue() instanceof Long) {
                bundle.putLong(param.getName(), ((Long) param.getValue()).longValue());
            }
            if (param.getValue() instanceof String) {
                bundle.putString(param.getName(), (String) param.getValue());
            }
            if (param.getValue() instanceof Boolean) {
                bundle.putInt(param.getName(), ((Boolean) param.getValue()).booleanValue() ? 1 : 0);
            }
            if (param.getValue() instanceof Float) {
                bundle.putDouble(param.getName(), ((Float) param.getValue()).floatValue());
            }
            if (param.getValue() instanceof Double) {
                bundle.putDouble(param.getName(), ((Double) param.getValue()).doubleValue());
            }
        }
        return bundle;
    }
}
