/*
 * A one-argument callback that adds a "Result" parameter carrying the captured string to the
 * EventParams it receives.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.activity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.EventParams;

import kotlin.Unit;

final class ExitActivity$logExitEvent$1 extends Lambda implements Function1 {
    final String result;

    ExitActivity$logExitEvent$1(String result) {
        super(1);
        this.result = result;
    }

    @Override
    public Object invoke(Object o) {
        // This bridge casts the untyped argument, so any value that is not an EventParams throws
        // ClassCastException.
        invoke((EventParams) o);
        return Unit.INSTANCE;
    }

    public final void invoke(EventParams params) {
        Intrinsics.checkNotNullParameter(params, "$this$logEvent");
        params.add(params.param("Result", result));
    }
}
