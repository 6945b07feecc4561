/*
 * Sends an application id to the remote cast service as operation 5 after checking the client is
 * connected, then parks the task completion source as the client's pending task. If a pending task
 * already exists, it wins: the new source fails with a status 2001 exception and the old one
 * stays.
 */
package cast;

import android.os.Parcel;

import castservice.CastService;
import castservice.CastServiceClient;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LaunchCallback implements com.google.android.gms.common.api.internal.o_2 {
    public final CastClient client;
    public final String applicationId;

    public LaunchCallback(CastClient client, String applicationId) {
        this.client = client;
        this.applicationId = applicationId;
    }

    @Override
    public final void accept(Object remoteClient, Object resultSource) {
        Object pendingLock;
        com.google.android.gms.common.internal.c_2 serviceClient = (CastServiceClient) remoteClient;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) resultSource;
        this.client.checkConnected();
        com.google.android.gms.internal.cast.a_2 service = (CastService) serviceClient.getService();
        Parcel parcel = service.h();
        parcel.writeString(this.applicationId);
        // The parcel is sent before the pending check, so a call rejected below has still reached
        // the service.
        service.p2(5, parcel);
        pendingLock = this.client.pendingLock;
        // pendingLock guards pendingTask; the check and the assignment must stay inside it so two
        // callers cannot both see null and overwrite each other.
        synchronized (pendingLock) {
            if (this.client.pendingTask != null) {
                taskCompletionSource.setException(
                        com.google.android.gms.common.internal.b_2.a(new Status(2001, null, null, null)));
            } else {
                this.client.pendingTask = taskCompletionSource;
            }
        }
    }
}
