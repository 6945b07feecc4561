// Stand-in for the Flutter embedding's io.flutter.embedding.engine.dart.DartExecutor (no Maven registry
// serves the embedding): an engine's Dart side and the messenger to it. With no Dart runtime here, no
// message reaches Dart, no Dart call reaches the host's channel handlers, and an entrypoint is only
// recorded as started (the embedding runs one entrypoint per executor).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.List;

public class DartExecutor {

    private boolean isApplicationRunning = false;

    private final BinaryMessenger binaryMessenger = new BinaryMessenger() {
        @Override
        public void send(String channel, ByteBuffer message) {
        }

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        }
    };

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint, List<String> dartEntrypointArgs) {
        if (isApplicationRunning) {
            return;
        }
        isApplicationRunning = true;
    }

    /** A Dart function to run: the bundle it is in and its name. */
    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        /** The app bundle's main(), as the embedding's default. */
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("flutter_assets", "main");
        }
    }
}
