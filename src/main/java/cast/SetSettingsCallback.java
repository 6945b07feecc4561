/*
 * Writes the client's CastDeviceHolder into a parcel and sends it to the remote cast service as
 * operation 18, then sends operation 17 with a parcel it adds nothing to, and completes the task
 * with null. The two sends run in that order with no connection check, and the result does not
 * wait for any reply.
 */
package cast;

import android.os.Parcel;

import castservice.CastService;
import castservice.CastServiceClient;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class SetSettingsCallback implements com.google.android.gms.common.api.internal.o_2 {
    public final CastClient client;

    public SetSettingsCallback(CastClient client) {
        this.client = client;
    }

    @Override
    public final void accept(Object remoteClient, Object resultSource) {
        com.google.android.gms.common.internal.c_2 serviceClient = (CastServiceClient) remoteClient;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) resultSource;
        com.google.android.gms.internal.cast.a_2 service = (CastService) serviceClient.getService();
        CastDeviceHolder castDeviceHolder = this.client.holder;
        Parcel parcel = service.h();
        com.google.android.gms.internal.cast.x_2.c(parcel, castDeviceHolder);
        service.p2(18, parcel);
        com.google.android.gms.internal.cast.a_2 settingsService = (CastService) serviceClient.getService();
        settingsService.p2(17, settingsService.h());
        taskCompletionSource.setResult(null);
    }
}
