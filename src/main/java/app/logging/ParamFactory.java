package app.logging;

import dg.m_2;

import analytics.Param;

/**
 * The first argument of each factory method is the param name. DefaultImpls builds the Param
 * without recording it anywhere.
 */
public interface ParamFactory {
    void addParam(Param<?> param);

    Param<Integer> intParam(String str, int i);

    Param<Long> longParam(String str, long j);

    Param<String> stringParam(String str, String str2);

    public static final class DefaultImpls {
        public static Param<String> stringParam(ParamFactory $this, String stringParam, String value) {
            m_2.f(stringParam, "$receiver");
            m_2.f(value, "value");
            Param<String> of = Param.of(stringParam, value);
            m_2.e(of, "of(this, value)");
            return of;
        }

        /**
         * The int value is passed to Param.of unchanged; longParam below does the same for long.
         */
        public static Param<Integer> intParam(ParamFactory $this, String intParam, int value) {
            m_2.f(intParam, "$receiver");
            Param<Integer> of = Param.of(intParam, value);
            m_2.e(of, "of(this, value)");
            return of;
        }

        public static Param<Long> longParam(ParamFactory $this, String longParam, long value) {
            m_2.f(longParam, "$receiver");
            Param<Long> of = Param.of(longParam, value);
            m_2.e(of, "of(this, value)");
            return of;
        }
    }
}
