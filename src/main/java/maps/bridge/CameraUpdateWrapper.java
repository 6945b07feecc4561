/*
 * Holds either a Context or a non-null ObjectWrapper in value, depending on the constructor used.
 * zza builds an Og0 from value cast to Context, while MapCallbacks casts value to ObjectWrapper,
 * so each instance suits only one of those uses.
 */
package maps.bridge;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.Og0;
import com.google.android.gms.internal.ads.oY;

import dynamic.ObjectWrapper;

public final class CameraUpdateWrapper implements oY {
    public final Object value;

    public CameraUpdateWrapper(Context context) {
        this.value = context;
    }

    @Override // com.google.android.gms.internal.ads.oY
    public final Object zza() {
        return new Og0((Context) this.value);
    }

    public CameraUpdateWrapper(ObjectWrapper objectWrapper) {
        Preconditions.checkNotNull(objectWrapper);
        this.value = objectWrapper;
    }
}
