/* Stand-in: Flutter's BinaryMessenger. There is no Dart isolate here: the messenger keeps the
 * method-call handler of each channel, delivers calls that the start or a test plays as the Dart
 * side, and hands every call made towards Dart to the listeners (the start prints them). */
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    /** A call made by the app towards Dart. */
    public static final class DartCall {
        public final String channel;
        public final String method;
        public final Object arguments;

        DartCall(String channel, String method, Object arguments) {
            this.channel = channel;
            this.method = method;
            this.arguments = arguments;
        }

        @Override
        public String toString() {
            return channel + " " + method + (arguments == null ? "" : " " + arguments);
        }
    }

    public interface DartCallListener {
        void onDartCall(DartCall call);
    }

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final List<DartCall> dartCalls = new ArrayList<>();
    private final List<DartCallListener> listeners = new ArrayList<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    void sendToDart(String channel, String method, Object arguments, MethodChannel.Result callback) {
        DartCall call = new DartCall(channel, method, arguments);
        dartCalls.add(call);
        for (DartCallListener listener : new ArrayList<>(listeners)) {
            listener.onDartCall(call);
        }
        // No Dart handler answers here.
        if (callback != null) {
            callback.notImplemented();
        }
    }

    /** Plays the Dart side: sends a method call to the handler registered for the channel. */
    public MethodReply call(String channel, String method, Object arguments) {
        MethodReply reply = new MethodReply();
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            // What Flutter answers when no handler is set on the platform side.
            reply.notImplemented();
        } else {
            try {
                handler.onMethodCall(new MethodCall(method, arguments), reply);
            } catch (RuntimeException e) {
                // A handler that fails answers the Dart side with an error reply, as MethodChannel does.
                if (!reply.isReplied()) {
                    reply.error("error", e.getMessage(), null);
                }
            }
        }
        return reply;
    }

    public boolean hasHandler(String channel) {
        return handlers.containsKey(channel);
    }

    public List<DartCall> getDartCalls() {
        return dartCalls;
    }

    public void addDartCallListener(DartCallListener listener) {
        listeners.add(listener);
    }

    /** The reply to a call from the Dart side: result, error or not implemented, once. */
    public static final class MethodReply implements MethodChannel.Result {
        private boolean replied;
        private boolean implemented = true;
        private Object result;
        private String errorCode;
        private String errorMessage;
        private Object errorDetails;

        private void reply() {
            if (replied) {
                throw new IllegalStateException("Reply already submitted");
            }
            replied = true;
        }

        @Override
        public void success(Object result) {
            reply();
            this.result = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            reply();
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.errorDetails = errorDetails;
        }

        @Override
        public void notImplemented() {
            reply();
            implemented = false;
        }

        public boolean isReplied() {
            return replied;
        }

        public boolean isImplemented() {
            return implemented;
        }

        public Object getResult() {
            return result;
        }

        public String getErrorCode() {
            return errorCode;
        }

        @Override
        public String toString() {
            if (!replied) {
                return "no reply (yet)";
            }
            if (!implemented) {
                return "not implemented";
            }
            if (errorCode != null) {
                return "error " + errorCode + ": " + errorMessage + (errorDetails == null ? "" : " " + errorDetails);
            }
            return "result " + result;
        }
    }
}
