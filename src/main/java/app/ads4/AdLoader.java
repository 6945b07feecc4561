/*
 * Wraps loaded data for callbacks and offers loadAd. That method either queues an AdLoadTask on
 * am_2.a or does the same sj_2 setup directly on the calling thread.
 */
package app.ads4;

import K9.g_2;

import Q9.q_2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.Sc_2;
import com.google.android.gms.internal.ads.am_2;
import com.google.android.gms.internal.ads.cc_2;
import com.google.android.gms.internal.ads.sj_2;

public final class AdLoader {
    public final Jc.a_2 data;

    public AdLoader(Jc.a_2 data) {
        this.data = data;
    }

    public static void loadAd(@NonNull Context context, @NonNull K9.c_2 settings, g_2 params, @NonNull AdLoadCallback adLoadCallback) {
        // Runs first, before either flag below is read.
        cc_2.a(context);
        // Both flags must be true to take the queued path; if either is false, loading runs
        // synchronously below.
        if (((Boolean) Sc_2.h.d()).booleanValue() && ((Boolean) q_2.d.c.a(cc_2.K9)).booleanValue()) {
            am_2.a.execute(new AdLoadTask(context, settings, params, adLoadCallback));
            return;
        }
        sj_2 loader = new sj_2(context, settings, params.a);
        loader.a(adLoadCallback);
    }
}
