package app.logging;

import kotlin.jvm.internal.Intrinsics;

import analytics.LogParam;

/**
 * The first argument of each factory method is the param name. DefaultImpls builds the LogParam
 * without recording it anywhere.
 */
public interface ParamFactory {
    void addParam(LogParam<?> param);

    LogParam<Integer> intParam(String str, int i);

    LogParam<Long> longParam(String str, long j);

    LogParam<String> stringParam(String str, String str2);

    public static final class DefaultImpls {
        public static LogParam<String> stringParam(ParamFactory $this, String stringParam, String value) {
            Intrinsics.checkNotNullParameter(stringParam, "$receiver");
            Intrinsics.checkNotNullParameter(value, "value");
            LogParam<String> of = LogParam.of(stringParam, value);
            Intrinsics.checkNotNullExpressionValue(of, "of(this, value)");
            return of;
        }

        /**
         * The int value is passed to LogParam.of unchanged; longParam below does the same for long.
         */
        public static LogParam<Integer> intParam(ParamFactory $this, String intParam, int value) {
            Intrinsics.checkNotNullParameter(intParam, "$receiver");
            LogParam<Integer> of = LogParam.of(intParam, value);
            Intrinsics.checkNotNullExpressionValue(of, "of(this, value)");
            return of;
        }

        public static LogParam<Long> longParam(ParamFactory $this, String longParam, long value) {
            Intrinsics.checkNotNullParameter(longParam, "$receiver");
            LogParam<Long> of = LogParam.of(longParam, value);
            Intrinsics.checkNotNullExpressionValue(of, "of(this, value)");
            return of;
        }
    }
}
