// Stand-in for the Flutter embedding's io.flutter.embedding.engine.FlutterJNI (no Maven registry serves
// the embedding): the bridge to the native engine, which is not here; the app only makes one and its
// factory (app/flutter/threads/FlutterExecutorRegistry).
package io.flutter.embedding.engine;

public class FlutterJNI {

    /** Makes the bridges the engines use. */
    public static class Factory {
    }
}
