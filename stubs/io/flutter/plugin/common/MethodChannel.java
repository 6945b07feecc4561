// Stand-in for the Flutter embedding's io.flutter.plugin.common.MethodChannel (no Maven registry serves
// the embedding): named method calls over a BinaryMessenger in the standard method encoding (method
// name then arguments; a reply is 0 and the result, or 1 and code, message, details).
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MethodChannel {

    /** Answers one method call, exactly once. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    /** Handles the calls that arrive on the channel. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private static final Codec CODEC = new Codec();

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Calls the method on the other side; no answer is awaited. */
    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, CODEC.encodeCall(method, arguments), null);
    }

    public void setMethodCallHandler(final MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            // Unlike Flutter, whose channel catches a RuntimeException thrown while decoding or
            // handling the call and replies with an error envelope coded "error", this stub lets
            // the exception escape the message handler and sends no reply.
            MethodCall call = CODEC.decodeCall(message);
            handler.onMethodCall(call, new Result() {
                @Override
                public void success(Object result) {
                    reply.reply(CODEC.encodeEnvelope(0, result, null, null));
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    reply.reply(CODEC.encodeEnvelope(1, errorCode, errorMessage, errorDetails));
                }

                @Override
                public void notImplemented() {
                    reply.reply(null);
                }
            });
        });
    }

    private static final class Codec extends StandardMessageCodec {
        ByteBuffer encodeCall(String method, Object arguments) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            writeValue(stream, method);
            writeValue(stream, arguments);
            return wrap(stream);
        }

        MethodCall decodeCall(ByteBuffer message) {
            message.rewind();
            message.order(ByteOrder.nativeOrder());
            Object method = readValue(message);
            Object arguments = readValue(message);
            if (!(method instanceof String) || message.hasRemaining()) {
                throw new IllegalArgumentException("Method call corrupted");
            }
            return new MethodCall((String) method, arguments);
        }

        ByteBuffer encodeEnvelope(int kind, Object first, Object second, Object third) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.write(kind);
            writeValue(stream, first);
            if (kind != 0) {
                writeValue(stream, second);
                writeValue(stream, third);
            }
            return wrap(stream);
        }

        private static ByteBuffer wrap(ByteArrayOutputStream stream) {
            ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
            buffer.put(stream.toByteArray());
            return buffer;
        }
    }
}
