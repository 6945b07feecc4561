/*
 * Runnable that performs one load call: run builds a pg_2 from the stored context and ad unit id,
 * then calls its f method with the request's a field and the stored callback. An
 * IllegalStateException from that call is not rethrown. It is handed, with the label
 * "InterstitialAd.load", to the a method of the object that yj_2.c returns for the same context.
 */
package app.ads2;

import K9.g_2;

import android.content.Context;

import com.google.android.gms.internal.ads.pg_2;
import com.google.android.gms.internal.ads.yj_2;

public final class InterstitialAdLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final g_2 request;
    public final AdLoadCallback callback;

    public InterstitialAdLoadTask(Context context, String adUnitId, g_2 request, AdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        g_2 request = this.request;
        AdLoadCallback adLoadCallback = this.callback;
        try {
            new pg_2(context, adUnitId).f(request.a, adLoadCallback);
        } catch (IllegalStateException e) {
            // The label string is the only thing that tells this report apart from other reports
            // made through the same object.
            yj_2.c(context).a("InterstitialAd.load", e);
        }
    }
}
