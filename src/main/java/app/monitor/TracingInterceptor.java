package app.monitor;

import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * A single shared instance whose fields hold only the most recent call's header maps.
 */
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
    public Response a(final RealInterceptorChain realInterceptorChain) {
        final Request request = realInterceptorChain.e;
        // Set before the chain proceeds. If proceeding throws, requestHeaders is updated but
        // responseHeaders keeps the previous call's value.
        this.requestHeaders = request.c.g();
        final Response response = realInterceptorChain.a(request);
        this.responseHeaders = response.f.g();
        return response;
    }
}
