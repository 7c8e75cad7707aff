package execution;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The application context and the main-thread handler that ad code runs with.
 */
public final class ExecutionEnvironment {
    private final Context context;
    private final Handler handler;

    public ExecutionEnvironment(Context context) {
        this.context = context.getApplicationContext();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        return handler;
    }
}
