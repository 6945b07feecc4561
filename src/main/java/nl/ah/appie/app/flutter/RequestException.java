/*
 * Turns a numeric status into the exception code; mask 4 leaves bit 1 clear, so that code is kept.
 */
package nl.ah.appie.app.flutter;

public class RequestException extends HostException {
    public RequestException(int statusCode, String message) {
        super(String.valueOf(statusCode), message, null, 4);
    }
}
