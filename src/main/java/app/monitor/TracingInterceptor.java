/*
 * Stores, as an OkHttp interceptor, the headers of the latest request and response that passed
 * through it in two shared fields, and offers one shared INSTANCE.
 */
package app.monitor;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TracingInterceptor implements Interceptor
{
    public static final TracingInterceptor INSTANCE;
    public TreeMap responseHeaders;
    public TreeMap requestHeaders;
    
    static {
        INSTANCE = new TracingInterceptor();
    }
    
    public TracingInterceptor() {
        this.responseHeaders = null;
        this.requestHeaders = null;
    }
    
    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        // Request headers are stored before proceeding, so if the call throws, responseHeaders
        // still hold the previous response's values.
        this.requestHeaders = (TreeMap) request.headers().toMultimap();
        final Response response = chain.proceed(request);
        this.responseHeaders = (TreeMap) response.headers().toMultimap();
        return response;
    }
}
