// Stand-in for the Flutter embedding's io.flutter.plugin.common.BasicMessageChannel (no Maven
// registry serves the embedding): a named channel over a BinaryMessenger, its messages encoded with a
// MessageCodec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public final class BasicMessageChannel<T> {

    /** Receives the answer to one message. */
    public interface Reply<T> {
        void reply(T reply);
    }

    /** Handles the decoded messages of the channel; answers through the reply. */
    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this(messenger, name, codec, null);
    }

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec,
            BinaryMessenger.TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(T message, final Reply<T> callback) {
        messenger.send(name, codec.encodeMessage(message), callback == null ? null
                : reply -> callback.reply(codec.decodeMessage(rewound(reply))));
    }

    public void setMessageHandler(final MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> handler.onMessage(codec.decodeMessage(rewound(message)),
                        answer -> reply.reply(codec.encodeMessage(answer))));
    }

    private static ByteBuffer rewound(ByteBuffer buffer) {
        if (buffer != null) {
            buffer.rewind();
        }
        return buffer;
    }
}
