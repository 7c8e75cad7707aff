/* Stand-in: Flutter's BinaryMessenger (the Flutter engine is not served). Smallest form for the
   notifications plugin: the messenger keeps one call handler per channel name, and the Dart side
   (the start, the tests) sends method calls to it. */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    void send(String channel, MethodCall call);
}
