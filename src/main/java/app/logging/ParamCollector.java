/*
 * Collects log parameters into a list. The factory methods build LogParam values by delegating to
 * extension functions, and addParam appends them to the list that getParams exposes.
 */
package app.logging;

import kotlin.jvm.internal.Intrinsics;

import analytics.LogParam;

import java.util.ArrayList;
import java.util.List;

public final class ParamCollector implements ParamBuilder {
    /**
     * Keeps insertion order and keeps duplicates, so two params with the same name both stay in
     * the list.
     */
    private final List<LogParam<? extends Object>> params = new ArrayList();

    /**
     * The factory methods only build a LogParam. Nothing is recorded until the caller passes it to
     * addParam.
     */
    @Override // app.logging.ParamBuilder
    public LogParam<String> stringParam(String name, String value) {
        return ParamBuilderExtensionsKt.stringParam(this, name, value);
    }

    @Override // app.logging.ParamBuilder
    public LogParam<Integer> intParam(String name, int value) {
        return ParamBuilderExtensionsKt.intParam(this, name, value);
    }

    @Override // app.logging.ParamBuilder
    public LogParam<Long> longParam(String name, long value) {
        return ParamBuilderExtensionsKt.longParam(this, name, value);
    }

    @Override // app.logging.ParamBuilder
    public LogParam<Boolean> boolParam(String name, boolean value) {
        return ParamBuilderExtensionsKt.boolParam(this, name, value);
    }

    @Override // app.logging.ParamBuilder
    public LogParam<Float> floatParam(String name, float value) {
        return ParamBuilderExtensionsKt.floatParam(this, name, value);
    }

    @Override // app.logging.ParamBuilder
    public void addParam(LogParam<?> value) {
        // A null param throws here before anything is added, so the list never holds null.
        Intrinsics.checkNotNullParameter(value, "value");
        this.params.add(value);
    }

    /**
     * Returns the list itself, so params added later show up through a reference taken earlier.
     */
    public final List<LogParam<? extends Object>> getParams() {
        return this.params;
    }
}
