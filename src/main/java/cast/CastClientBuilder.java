/*
 * Builds the cast service client: it casts the options to CastApi.Options, checks them with a
 * "Setting the API options is required." message, and creates a CastServiceClient from the
 * context, looper, client settings, both connection listeners, and the options' cast device,
 * extras and identifier.
 */
package cast;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import castservice.CastServiceClient;

import com.google.android.gms.cast.CastDevice;

public final class CastClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.e_2 buildClient(Context context, Looper looper,
            com.google.android.gms.common.internal.e_2 clientSettings, Object options,
            com.google.android.gms.common.api.e_2.a_2 connectedListener,
            com.google.android.gms.common.api.e_2.b_2 connectionFailedListener) {
        CastApi.Options castOptions = (CastApi.Options) options;
        com.google.android.gms.common.internal.p_2.k(castOptions, "Setting the API options is required.");
        Object lock = CastServiceClient.lock;
        String identifier = castOptions.identifier;
        CastDevice castDevice = castOptions.castDevice;
        Bundle extras = castOptions.extras;
        // The fifth argument is always the constant 0, and the identifier is passed after the
        // extras, not in the order the fields are read.
        return new CastServiceClient(context, looper, clientSettings, castDevice, 0, extras, identifier,
                connectedListener, connectionFailedListener);
    }
}
