// Stands in for an internal logger of the Play services ads SDK (shrunk name im_2); no registry serves
// these internals. Written from app/camera/quirks/CollectionUtils: an error line in the ads log tag.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class im_2 {
    private im_2() {
    }

    public static void d(String message) {
        Log.e("Ads", message);
    }
}
