/*
 * Adapts the execution environment to the ad layer's execution-context interface; context and
 * handler are read from the environment on every call, not kept here.
 */
package com.zenrolio.foundation.android.advertising.provider;

import android.content.Context;
import android.os.Handler;

import com.zenrolio.foundation.advertising.IAdExecutionContext;

import execution.ExecutionEnvironment;

public final class AndroidAdExecutionContext implements IAdExecutionContext {
    private final ExecutionEnvironment environment;

    public AndroidAdExecutionContext(ExecutionEnvironment environment) {
        this.environment = environment;
    }

    @Override
    public Context getContext() {
        return environment.getContext();
    }

    @Override
    public Handler getHandler() {
        return environment.getHandler();
    }
}
