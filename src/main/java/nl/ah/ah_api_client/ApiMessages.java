/*
 * Message types and codec for a channel that passes HTTP calls between Flutter and the host.
 * HttpRequest and HttpResponse are plain field holders. ApiMessageCodec turns each into a
 * string-keyed map behind a one-byte type tag, and reads such maps back, throwing
 * IllegalStateException when a required field is absent. ApiHandler receives a decoded request
 * along with an ApiReplyHandler. toErrorMap converts a Throwable into the message, code and
 * details map used for error replies.
 */
package nl.ah.ah_api_client;

import io.flutter.plugin.common.StandardMessageCodec;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class ApiMessages {

    public interface ApiHandler {
        void handle(@NonNull HttpRequest httpRequest, ApiReplyHandler apiReplyHandler);
    }

    public interface ApiReply<T> {
    }

    /**
     * Each index equals the constant's declaration position, because decoding looks a method up
     * with values()[index]; reordering or inserting constants changes the meaning of indices
     * already in use.
     */
    public enum HttpMethod {
        get(0),
        post(1),
        put(2),
        delete(3),
        patch(4),
        head(5),
        options(6);

        private int index;

        HttpMethod(int i) {
            this.index = i;
        }

        public static int getIndex(HttpMethod httpMethod) {
            return httpMethod.index;
        }
    }

    /**
     * method, endpoint and isAuthenticated are required when a request is decoded; headers, body
     * and currentPage may be null.
     */
    public static final class HttpRequest {
        public Map<String, String> headers;

        @NonNull
        public Boolean isAuthenticated;

        @NonNull
        public HttpMethod method;

        @NonNull
        public String endpoint;
        public String body;
        public String currentPage;
    }

    /**
     * On decode, statusCode, headers and body are required and statusText is optional.
     */
    public static final class HttpResponse {
        @NonNull
        public Map<String, String> headers;
        public String statusText;

        @NonNull
        public Long statusCode;

        @NonNull
        public String body;
    }

    public static final class ApiMessageCodec extends StandardMessageCodec {
        /**
         * Shared stateless instance, so one codec can serve every message.
         */
        public static final ApiMessageCodec INSTANCE = new ApiMessageCodec();

        // Type tag -128 (written as 128) is an HttpRequest, -127 (129) an HttpResponse.
        @Override
        public Object readValueOfType(byte b, ByteBuffer byteBuffer) {
            HttpMethod httpMethod;
            switch (b) {
                case -128:
                    HttpRequest httpRequest = new HttpRequest();
                    // The fields come back as a generic map written by the other side; a missing
                    // key reads as null.
                    Map map = (Map) readValue(byteBuffer);
                    Object rawMethod = map.get("method");
                    if (rawMethod == null) {
                        httpMethod = null;
                    } else {
                        // For example, 1 maps to post. An index outside 0..6 throws
                        // ArrayIndexOutOfBoundsException, and a non-Integer value throws
                        // ClassCastException.
                        httpMethod = HttpMethod.values()[((Integer) rawMethod).intValue()];
                    }
                    httpRequest.method = httpMethod;
                    // The field is set before this check, but the exception is thrown, so a
                    // half-filled request is never returned.
                    if (httpMethod == null) {
                        throw new IllegalStateException("Nonnull field \"method\" is null.");
                    }
                    String endpoint = (String) map.get("endpoint");
                    if (endpoint == null) {
                        throw new IllegalStateException("Nonnull field \"endpoint\" is null.");
                    }
                    httpRequest.endpoint = endpoint;
                    Boolean bool = (Boolean) map.get("isAuthenticated");
                    if (bool == null) {
                        throw new IllegalStateException("Nonnull field \"isAuthenticated\" is null.");
                    }
                    httpRequest.isAuthenticated = bool;
                    // Optional fields are copied as they are, including null; the headers map is
                    // cast without checking its value types.
                    httpRequest.headers = (Map) map.get("headers");
                    httpRequest.body = (String) map.get("body");
                    httpRequest.currentPage = (String) map.get("currentPage");
                    return httpRequest;
                case -127:
                    HttpResponse httpResponse = new HttpResponse();
                    Map map2 = (Map) readValue(byteBuffer);
                    Object rawStatusCode = map2.get("statusCode");
                    // The standard codec gives small numbers as Integer, so a status of 200
                    // arrives as Integer 200 and is widened to 200L. A larger value already
                    // arrives as a Long and is cast directly.
                    Long l = rawStatusCode == null ? null : rawStatusCode instanceof Integer ? Long.valueOf(((Integer) rawStatusCode).intValue()) : (Long) rawStatusCode;
                    if (l == null) {
                        throw new IllegalStateException("Nonnull field \"statusCode\" is null.");
                    }
                    httpResponse.statusCode = l;
                    Map<String, String> map3 = (Map) map2.get("headers");
                    if (map3 == null) {
                        throw new IllegalStateException("Nonnull field \"headers\" is null.");
                    }
                    httpResponse.headers = map3;
                    String str = (String) map2.get("body");
                    if (str == null) {
                        throw new IllegalStateException("Nonnull field \"body\" is null.");
                    }
                    httpResponse.body = str;
                    httpResponse.statusText = (String) map2.get("statusText");
                    return httpResponse;
                default:
                    return super.readValueOfType(b, byteBuffer);
            }
        }

        @Override
        public void writeValue(ByteArrayOutputStream byteArrayOutputStream, Object obj) {
            if (obj instanceof HttpRequest) {
                // Writing 128 stores the byte 0x80, which the reader gets back as the signed tag
                // -128.
                byteArrayOutputStream.write(128);
                HttpRequest httpRequest = (HttpRequest) obj;
                HashMap<String, Object> map = new HashMap<>();
                HttpMethod httpMethod = httpRequest.method;
                // The enum is sent as its index, so get becomes 0 and options becomes 6. A null
                // method is written as null, and reading it back then fails.
                map.put("method", httpMethod == null ? null : Integer.valueOf(HttpMethod.getIndex(httpMethod)));
                map.put("endpoint", httpRequest.endpoint);
                map.put("isAuthenticated", httpRequest.isAuthenticated);
                map.put("headers", httpRequest.headers);
                map.put("body", httpRequest.body);
                map.put("currentPage", httpRequest.currentPage);
                // The map is not one of the two message types, so this recursive call falls
                // through to the standard map encoding.
                writeValue(byteArrayOutputStream, map);
            } else if (obj instanceof HttpResponse) {
                // Written as the byte 0x81, which is read back as -127.
                byteArrayOutputStream.write(129);
                HttpResponse httpResponse = (HttpResponse) obj;
                HashMap<String, Object> map2 = new HashMap<>();
                map2.put("statusCode", httpResponse.statusCode);
                map2.put("headers", httpResponse.headers);
                map2.put("body", httpResponse.body);
                map2.put("statusText", httpResponse.statusText);
                writeValue(byteArrayOutputStream, map2);
            } else {
                super.writeValue(byteArrayOutputStream, obj);
            }
        }
    }

    /**
     * For example, new IllegalStateException("x") with no cause gives the message
     * "java.lang.IllegalStateException: x", the code "IllegalStateException" and details starting
     * with "Cause: null, Stacktrace: ".
     */
    public static HashMap toErrorMap(Throwable th) {
        HashMap map = new HashMap();
        map.put("message", th.toString());
        map.put("code", th.getClass().getSimpleName());
        map.put("details", "Cause: " + th.getCause() + ", Stacktrace: " + Log.getStackTraceString(th));
        return map;
    }
}
