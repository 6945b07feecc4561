// Stand-in for the Flutter embedding's io.flutter.embedding.engine.dart.DartExecutor (no Maven registry
// serves the embedding): an engine's Dart side and the messenger to it. With no Dart runtime here, no
// message reaches Dart, no Dart call reaches the host's channel handlers, and no entrypoint runs.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.List;

public class DartExecutor {

    private final BinaryMessenger binaryMessenger = new BinaryMessenger() {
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
    }

    /** A Dart function to run (the app bundle's main() by default). */
    public static class DartEntrypoint {
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint();
        }
    }
}
