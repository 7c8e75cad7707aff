/*
 * Takes typed log parameters: five factory methods each build a named LogParam of one value type,
 * and addParam accepts any built parameter.
 */
package app.logging;

import analytics.LogParam;

public interface ParamBuilder {
    void addParam(LogParam<? extends Object> value);

    LogParam<Boolean> boolParam(String name, boolean value);

    LogParam<Float> floatParam(String name, float value);

    LogParam<Integer> intParam(String name, int value);

    LogParam<Long> longParam(String name, long value);

    LogParam<String> stringParam(String name, String value);
}
