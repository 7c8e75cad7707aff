/*
 * Handler subclass exposing three constructors; the no-argument form binds to the calling thread's
 * Looper.
 */
package binder;

import android.os.Handler;
import android.os.Looper;

public class CallbackHandler extends Handler {
    public CallbackHandler() {
    }

    public CallbackHandler(Looper looper) {
        super(looper);
    }

    public CallbackHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
