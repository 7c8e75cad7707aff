package com.torvavel.journal.diary.lock.mood.tracker.free.activity;

import bh.l_2;

import dg.m_2;
import dg.n_2;

import app.logging.ParamFactory;

import sf.r_2;

final class ResultLogger extends n_2 implements l_2 {
	final String result;

	ResultLogger(String str) {
		super(1);
		this.result = str;
	}

	public final void logResult(ParamFactory logEvent) {
		m_2.f(logEvent, "$this$logEvent");
		// Records the exit choice under the parameter name "Result".
		logEvent.addParam(logEvent.stringParam("Result", this.result));
	}

	@Override // cg.l_2
    public Object invoke(Object obj) {
		logResult((ParamFactory) obj);
		return r_2.a;
	}
}
