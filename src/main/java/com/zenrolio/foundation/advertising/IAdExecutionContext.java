package com.zenrolio.foundation.advertising;

import android.content.Context;
import android.os.Handler;

/**
 * Where ad units run: the application context and the handler of the thread they live on.
 */
public interface IAdExecutionContext {
    Context getContext();

    Handler getHandler();
}
