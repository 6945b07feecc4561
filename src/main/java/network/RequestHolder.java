package network;

import okhttp3.Headers;

/**
 * A request as the lazy readers of its cache control and content type take it: its headers.
 */
public final class RequestHolder {
    public final Headers headers;

    public RequestHolder(Headers headers) {
        this.headers = headers;
    }
}
