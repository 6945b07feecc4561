/*
 * Callback contract that receives one Message2 per handle call.
 */
package app.encoding;

public interface MessageHandler {
    void handle(Message2 message);
}
