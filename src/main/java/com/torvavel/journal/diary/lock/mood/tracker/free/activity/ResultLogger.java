package com.torvavel.journal.diary.lock.mood.tracker.free.activity;

import bh.l_2;

import dg.m_2;
import dg.n_2;

import app.logging.ParamBuilder;

import kotlin.Unit;

final class ResultLogger extends n_2 implements l_2 {
	final String result;

	ResultLogger(String str) {
		super(1);
		this.result = str;
	}

	public final void logResult(ParamBuilder logEvent) {
		m_2.f(logEvent, "$this$logEvent");
		// Records the exit choice under the parameter name "Result".
		logEvent.addParam(logEvent.stringParam("Result", this.result));
	}

	@Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
		logResult((ParamBuilder) obj);
		return Unit.INSTANCE;
	}
}
