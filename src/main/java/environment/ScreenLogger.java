package environment;

import android.app.Activity;

import app.logging.Log2;
import app.logging.ParamBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports that a screen was opened: its name and the class that shows it.
 */
public final class ScreenLogger {
    public void logScreenOpen(Activity activity, String screenName, String screenClass) {
        Function1<ParamBuilder, Unit> params = builder -> {
            builder.addParam(builder.stringParam("screen", screenName));
            builder.addParam(builder.stringParam("class", screenClass));
            return Unit.INSTANCE;
        };
        Log2.logEventWithParams("ScreenOpen", params);
    }
}
