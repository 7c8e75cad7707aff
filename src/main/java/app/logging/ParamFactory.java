package app.logging;

import dg.m_2;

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
            m_2.f(stringParam, "$receiver");
            m_2.f(value, "value");
            LogParam<String> of = LogParam.of(stringParam, value);
            m_2.e(of, "of(this, value)");
            return of;
        }

        /**
         * The int value is passed to LogParam.of unchanged; longParam below does the same for long.
         */
        public static LogParam<Integer> intParam(ParamFactory $this, String intParam, int value) {
            m_2.f(intParam, "$receiver");
            LogParam<Integer> of = LogParam.of(intParam, value);
            m_2.e(of, "of(this, value)");
            return of;
        }

        public static LogParam<Long> longParam(ParamFactory $this, String longParam, long value) {
            m_2.f(longParam, "$receiver");
            LogParam<Long> of = LogParam.of(longParam, value);
            m_2.e(of, "of(this, value)");
            return of;
        }
    }
}
