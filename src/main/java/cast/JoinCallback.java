/*
 * Sends the application id and session id to the remote cast service as operation 14, then records
 * the task completion source as the client's connect task. The connection check runs first, and
 * the parcel carries the two strings followed by an int 0.
 */
package cast;

import android.os.Parcel;

import castservice.CastService;
import castservice.CastServiceClient;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class JoinCallback implements com.google.android.gms.common.api.internal.o_2 {
    public final CastClient client;
    public final String applicationId;
    public final String sessionId;

    public JoinCallback(CastClient client, String applicationId, String sessionId) {
        this.client = client;
        this.applicationId = applicationId;
        this.sessionId = sessionId;
    }

    @Override
    public final void accept(Object remoteClient, Object resultSource) {
        com.google.android.gms.common.internal.c_2 serviceClient = (CastServiceClient) remoteClient;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) resultSource;
        CastClient client = this.client;
        client.checkConnected();
        com.google.android.gms.internal.cast.a_2 service = (CastService) serviceClient.getService();
        Parcel parcel = service.h();
        parcel.writeString(this.applicationId);
        parcel.writeString(this.sessionId);
        int parcelFlag = com.google.android.gms.internal.cast.x_2.a;
        parcel.writeInt(0);
        service.p2(14, parcel);
        // Under client.lock, an already stored connect task triggers notifyFailure(2477) before
        // the new source replaces it, so only the newest source stays recorded.
        synchronized (client.lock) {
            if (client.connectTask != null) {
                client.notifyFailure(2477);
            }
            client.connectTask = taskCompletionSource;
        }
    }
}
