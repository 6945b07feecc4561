package com.eldevex.albertheijn.network.protocol;

import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.util.xmlcaching.AppieBufferedInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.Header;

/**
 * Response class. Contains all the data returned by a request.
 */
public class Response {

    private String data = null;
    private Header[] headers = null;
    private ConnectionTaskAction action = null;
    private String requestURL = null;
    private AppieBufferedInputStream inputStream = null;
    private byte[] cachedData = null;
    private int statusCode;

    /**
     * Sentinel for a request that produced no HTTP status.
     */
    public static final int ERROR = -1;
    public static final int RESPONSE_CODE_SUCCESS = 200;
    public static final int RESPONSE_CODE_CREATED = 201;
    public static final int RESPONSE_CODE_ETAG_NO_CHANGE = 304;
    /**
     * Upper bound, exclusive, of the success range, so 200..299 counts as successful.
     */
    public static final int RESPONSE_CODE_SUCCESS_END_RANGE = 300;

    /**
     * Construct an empty response with given headers and status code
     *
     * @param action     - the ConnectionTaskAction
     * @param headers    - the headers
     * @param statusCode - the status code
     * @param rURL       - the request URL
     */
    public Response(ConnectionTaskAction action, Header[] headers, int statusCode, String rURL) {
        this.action = action;
        this.headers = headers;
        this.statusCode = statusCode;
        this.requestURL = rURL;
    }

    /**
     * The stream to parse the XML from
     *
     * @return - the stream
     */
    public AppieBufferedInputStream getInputStream() {
        return inputStream;
    }

    /**
     * Set the stream
     *
     * @param inputStream - the stream
     */
    public void setInputStream(AppieBufferedInputStream inputStream) {
        this.inputStream = inputStream;
    }

    /**
     * Get all the headers
     *
     * @return - the headers
     */
    public Header[] getHeaders() {
        return this.headers;
    }

    /**
     * Get the specified header
     *
     * @param name - the name of the header
     * @return the header
     */
    public Header getHeader(String name) {
        if (this.headers != null) {
            for (int i = 0; i < this.headers.length; i++) {
                Header h = this.headers[i];
                if (h.getName().equals(name)) {
                    return h;
                }
            }
        }
        return null;
    }

    /**
     * Get the action of the response
     *
     * @return - the action
     */
    public ConnectionTaskAction getAction() {
        return action;
    }

    /**
     * Was the retrieved response successful?
     *
     * @return True if the status code of the response is between {@link com.eldevex.albertheijn.network.protocol.Response#RESPONSE_CODE_SUCCESS} and {@link com.eldevex.albertheijn.network.protocol.Response#RESPONSE_CODE_SUCCESS_END_RANGE}
     */
    public boolean isSuccessful() {
        // With the constants used here, 200 and 201 succeed; 304 and 300 do not.
        if (RESPONSE_CODE_SUCCESS <= statusCode &&
                statusCode < RESPONSE_CODE_SUCCESS_END_RANGE && statusCode > 0) {
            return true;
        }
        return false;
    }

    /**
     * True only for 304, the response to a conditional request whose ETag still matches.
     */
    public boolean hasETagNoChange() {
        if (statusCode == RESPONSE_CODE_ETAG_NO_CHANGE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get the status code
     *
     * @return - the status code
     */
    public final int getStatusCode() {
        return statusCode;
    }

    /**
     * Get the request URL
     *
     * @return - the url
     */
    public final String getRequestURL() {
        return requestURL;
    }

    /**
     * Reads and caches the body once; the stream is consumed, so later calls return the cached
     * string. Returns null when there is neither data nor a stream.
     */
    public String getData() throws IOException {

        if (data != null) {
            return data;
        } else if (inputStream != null) {
            // Collect all bytes first so multi-byte UTF-8 characters are not split between reads
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] b = new byte[256];
            int n, i = 0;
            while ((n = inputStream.read(b)) != -1) {
                content.write(b, 0, n);
                i++;
            }
            // Decoding happens once, after all chunks are joined, so a character split across two
            // 256-byte reads is not corrupted.
            data = content.toString("UTF-8");
        }
        return data;
    }

    public byte[] getCachedData() {
        return this.cachedData;
    }

    public void setCachedData(byte[] cachedData) {
        this.cachedData = cachedData;
    }

}
