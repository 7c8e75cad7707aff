/*
 * Static helpers that build a named LogParam of string, boolean, int, long or float through
 * LogParam.of and return it. None of them passes the result to addParam, so the builder argument
 * is left as it was. Each one throws if name is null, or if LogParam.of returns null.
 */
package app.logging;

import kotlin.jvm.internal.Intrinsics;

import analytics.LogParam;

public final class ParamBuilderExtensionsKt {
    public static LogParam<String> stringParam(ParamBuilder paramBuilder, String name, String value) {
        Intrinsics.checkNotNullParameter(name, "<this>");
        // Only the string helper also rejects a null value; the others take primitives, which
        // cannot be null.
        Intrinsics.checkNotNullParameter(value, "value");
        LogParam<String> param = LogParam.of(name, value);
        // Turns a null result from LogParam.of into an exception instead of handing null back to
        // the caller.
        Intrinsics.checkNotNullExpressionValue(param, "of(...)");
        return param;
    }

    public static LogParam<Boolean> boolParam(ParamBuilder paramBuilder, String name, boolean value) {
        Intrinsics.checkNotNullParameter(name, "<this>");
        LogParam<Boolean> param = LogParam.of(name, value);
        Intrinsics.checkNotNullExpressionValue(param, "of(...)");
        return param;
    }

    public static LogParam<Integer> intParam(ParamBuilder paramBuilder, String name, int value) {
        Intrinsics.checkNotNullParameter(name, "<this>");
        LogParam<Integer> param = LogParam.of(name, value);
        Intrinsics.checkNotNullExpressionValue(param, "of(...)");
        return param;
    }

    public static LogParam<Long> longParam(ParamBuilder paramBuilder, String name, long value) {
        Intrinsics.checkNotNullParameter(name, "<this>");
        LogParam<Long> param = LogParam.of(name, value);
        Intrinsics.checkNotNullExpressionValue(param, "of(...)");
        return param;
    }

    public static LogParam<Float> floatParam(ParamBuilder paramBuilder, String name, float value) {
        Intrinsics.checkNotNullParameter(name, "<this>");
        LogParam<Float> param = LogParam.of(name, value);
        Intrinsics.checkNotNullExpressionValue(param, "of(...)");
        return param;
    }
}
