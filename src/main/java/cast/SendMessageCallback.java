/*
 * Guards on the client's connectionState not being 1, the value StateChangeRunnable sets on
 * disconnect, with the message "Not active connection". When a message callback is set it then
 * sends the namespace to the remote cast service as operation 12; the task completes with null
 * either way.
 */
package cast;

import android.os.Parcel;

import castservice.CastService;
import castservice.CastServiceClient;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class SendMessageCallback implements com.google.android.gms.common.api.internal.o_2 {
    public final CastClient client;
    public final CastApi.MessageCallback callback;
    public final String namespace;

    public SendMessageCallback(CastClient client, CastApi.MessageCallback callback, String namespace) {
        this.client = client;
        this.callback = callback;
        this.namespace = namespace;
    }

    @Override
    public final void accept(Object remoteClient, Object resultSource) {
        com.google.android.gms.common.internal.c_2 serviceClient = (CastServiceClient) remoteClient;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) resultSource;
        com.google.android.gms.common.internal.p_2.l("Not active connection", this.client.connectionState != 1);
        // With a null callback nothing is sent, yet the task still succeeds.
        if (this.callback != null) {
            com.google.android.gms.internal.cast.a_2 service = (CastService) serviceClient.getService();
            Parcel parcel = service.h();
            parcel.writeString(this.namespace);
            service.p2(12, parcel);
        }
        taskCompletionSource.setResult(null);
    }
}
