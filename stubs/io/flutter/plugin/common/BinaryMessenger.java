// Stand-in for the Flutter embedding's io.flutter.plugin.common.BinaryMessenger (no Maven registry
// serves the embedding): the channel-named byte messages between the host and Dart. With no Flutter
// engine here, the host side is the messenger the caller supplies.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {

    /** Marker for the thread a handler runs on; this stand-in runs every handler on the caller's. */
    interface TaskQueue {
    }

    /** Receives the encoded answer to one message (null when the other side has no handler). */
    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    /** Handles the encoded messages of one channel. */
    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
