// Stand-in for the Flutter embedding's io.flutter.plugin.common.MethodCall (no Maven registry serves
// the embedding): a method name and its arguments, as a MethodChannel hands them to its handler.
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
