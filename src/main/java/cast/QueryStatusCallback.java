/*
 * Stateless singleton callback that sends operation 19 to the remote cast service with a parcel it
 * writes nothing into, then completes the task with Boolean.TRUE. The result is set right after
 * the send returns, so it carries no reply from the service.
 */
package cast;

import castservice.CastLogger;
import castservice.CastService;
import castservice.CastServiceClient;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class QueryStatusCallback implements com.google.android.gms.common.api.internal.o_2 {
    public static final QueryStatusCallback INSTANCE = new QueryStatusCallback();

    @Override
    public final void accept(Object remoteClient, Object resultSource) {
        com.google.android.gms.common.internal.c_2 serviceClient = (CastServiceClient) remoteClient;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) resultSource;
        CastLogger logger = CastClient.logger;
        com.google.android.gms.internal.cast.a_2 service = (CastService) serviceClient.getService();
        service.p2(19, service.h());
        taskCompletionSource.setResult(Boolean.TRUE);
    }
}
