/*
 * Guards on connectionState not being 1, then always sends the namespace to the remote cast
 * service as operation 12 and, if a callback is set, sends it again as operation 11. The task
 * completes with null afterwards, without waiting for any reply.
 */
package cast;

import android.os.Parcel;

import castservice.CastService;
import castservice.CastServiceClient;

import com.google.android.gms.tasks.TaskCompletionSource;

import media.MessageChannel;

public final class SendMessageWithReplyCallback implements com.google.android.gms.common.api.internal.o_2 {
    public final CastClient client;
    public final String namespace;
    public final CastApi.MessageCallback callback;

    /**
     * The MessageChannel argument is kept through its CastApi.MessageCallback type; a null channel
     * skips operation 11.
     */
    public SendMessageWithReplyCallback(CastClient client, String namespace, MessageChannel channel) {
        this.client = client;
        this.namespace = namespace;
        this.callback = channel;
    }

    @Override
    public final void accept(Object remoteClient, Object resultSource) {
        com.google.android.gms.common.internal.c_2 serviceClient = (CastServiceClient) remoteClient;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) resultSource;
        com.google.android.gms.common.internal.p_2.l("Not active connection", this.client.connectionState != 1);
        com.google.android.gms.internal.cast.a_2 service = (CastService) serviceClient.getService();
        Parcel parcel = service.h();
        parcel.writeString(this.namespace);
        service.p2(12, parcel);
        if (this.callback != null) {
            // Each operation gets its own parcel from the service; the first parcel is not reused.
            com.google.android.gms.internal.cast.a_2 replyService = (CastService) serviceClient.getService();
            Parcel replyParcel = replyService.h();
            replyParcel.writeString(this.namespace);
            replyService.p2(11, replyParcel);
        }
        taskCompletionSource.setResult(null);
    }
}
