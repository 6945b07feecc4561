/*
 * Function1 that ignores its argument and works through the provider's fused client. It issues a
 * read whose completion goes to a LocationTaskHandler. It then passes the stored LocationRequest,
 * the provider's callback and the main looper to the client, with failures sent to the provider's
 * failure listener.
 */
package app.location;

import android.os.Looper;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.q_2;
import com.google.android.gms.location.LocationRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import locationapi.LocationApiFeatures;

public final class LocationUpdatesStarter implements Function1 {
    public final LocationRequest locationRequest;
    public final LocationProvider provider;

    public LocationUpdatesStarter(LocationProvider provider, LocationRequest locationRequest) {
        this.provider = provider;
        this.locationRequest = locationRequest;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        LocationProvider $this$with = this.provider;
        GoogleApi client = $this$with.fusedClient;
        // Throws NullPointerException here, before any call is made, if the provider has no fused
        // client.
        client.getClass();
        // Issues a read call first, then requests location updates on the main looper
        q_2.a_2 builder = q_2.a();
        builder.a = LocationApiFeatures.FEATURES;
        builder.d = 2414;
        client.doRead(builder.a()).addOnCompleteListener(new LocationTaskHandler($this$with));
        Looper mainLooper = Looper.getMainLooper();
        // Both calls are issued back to back; this one does not wait for the read to complete.
        $this$with.fusedClient.c(this.locationRequest, $this$with.locationCallback, mainLooper).addOnFailureListener($this$with.failureListener);
        return Unit.INSTANCE;
    }
}
