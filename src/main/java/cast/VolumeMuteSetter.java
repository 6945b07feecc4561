/*
 * Sends operation 8 to the remote cast service carrying the requested mute flag plus the client's
 * current volume and muted state, then completes the task with null. Booleans are written as ints,
 * so with mute true, volume 0.5 and muted false the parcel holds 1, 0.5 and 0.
 */
package cast;

import android.os.Parcel;

import castservice.CastService;
import castservice.CastServiceClient;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class VolumeMuteSetter implements com.google.android.gms.common.api.internal.o_2 {
    public final CastClient client;
    public final boolean mute;

    public VolumeMuteSetter(CastClient client, boolean mute) {
        this.client = client;
        this.mute = mute;
    }

    @Override
    public final void accept(Object remoteClient, Object resultSource) {
        com.google.android.gms.common.internal.c_2 serviceClient = (CastServiceClient) remoteClient;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) resultSource;
        CastClient client = this.client;
        com.google.android.gms.internal.cast.a_2 service = (CastService) serviceClient.getService();
        // volume and muted are read from the client at send time, not captured at construction.
        double volume = client.volume;
        int muted = client.muted ? 1 : 0;
        Parcel parcel = service.h();
        int parcelFlag = com.google.android.gms.internal.cast.x_2.a;
        parcel.writeInt(mute ? 1 : 0);
        parcel.writeDouble(volume);
        parcel.writeInt(muted);
        service.p2(8, parcel);
        taskCompletionSource.setResult(null);
    }
}
