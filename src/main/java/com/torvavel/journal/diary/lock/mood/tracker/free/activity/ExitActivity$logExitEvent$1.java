package com.torvavel.journal.diary.lock.mood.tracker.free.activity;

import bh.l_2;

import ch.s_2;
import ch.t_2;

import logging.EventParams;

import pg.f0_2;

/**
 * Fills the ExitScreen event with a single Result parameter holding the given text.
 */
final class ExitActivity$logExitEvent$1 extends t_2 implements l_2 {
    final String result;

    ExitActivity$logExitEvent$1(String result) {
        super(1);
        this.result = result;
    }

    @Override
    public Object invoke(Object o) {
        invoke((EventParams) o);
        return f0_2.a;
    }

    public final void invoke(EventParams $this$logEvent) {
        s_2.f($this$logEvent, "$this$logEvent");
        $this$logEvent.add($this$logEvent.param("Result", result));
    }
}
