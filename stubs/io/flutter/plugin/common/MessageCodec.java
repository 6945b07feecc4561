// Stand-in for the Flutter embedding's io.flutter.plugin.common.MessageCodec (no Maven registry
// serves the embedding): turns a message into bytes and back.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MessageCodec<T> {
    ByteBuffer encodeMessage(T message);

    T decodeMessage(ByteBuffer message);
}
