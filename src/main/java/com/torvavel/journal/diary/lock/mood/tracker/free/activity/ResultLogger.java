package com.torvavel.journal.diary.lock.mood.tracker.free.activity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.logging.ParamBuilder;

import kotlin.Unit;

/**
 * A Kotlin one-argument function used for ExitActivity's events. invoke casts its argument to
 * ParamBuilder, adds a "Result" string parameter holding the text given at construction, and
 * returns Unit. Any other argument type fails the cast.
 */
final class ResultLogger extends Lambda implements Function1 {
	final String result;

	ResultLogger(String str) {
		super(1);
		this.result = str;
	}

	public final void logResult(ParamBuilder logEvent) {
		Intrinsics.checkNotNullParameter(logEvent, "$this$logEvent");
		logEvent.addParam(logEvent.stringParam("Result", this.result));
	}

	@Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
		logResult((ParamBuilder) obj);
		return Unit.INSTANCE;
	}
}
