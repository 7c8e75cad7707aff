/*
 * Supplies the remote-config defaults block: when invoked with a DefaultsBuilder, it registers a
 * single "theme" entry of "default", the same fallback DiaryRemoteConfig uses when reading its
 * local cache.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import remoteconfig.DefaultsBuilder;

final class DefaultsInitializer extends Lambda<Unit> implements Function1<DefaultsBuilder, Unit> {
    public static final DefaultsInitializer INSTANCE = new DefaultsInitializer();

    DefaultsInitializer() {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(DefaultsBuilder defaults) {
        setDefaults(defaults);
        return Unit.INSTANCE;
    }

    public final void setDefaults(DefaultsBuilder defaults) {
        Intrinsics.checkNotNullParameter(defaults, "$this$defaults");
        defaults.add(defaults.entry("theme", "default"));
    }
}
