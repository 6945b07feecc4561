/*
 * Deferred ad load: the constructor captures a context, settings, optional params and a callback,
 * and run builds an sj_2 from them on whatever thread executes it. It then passes the callback to
 * that sj_2's a.
 */
package app.ads4;

import K9.g_2;

import Q9.I0_2;

import android.content.Context;

import com.google.android.gms.internal.ads.sj_2;

public final class AdLoadTask implements Runnable {
    public final /* synthetic */ Context a;
    public final /* synthetic */ K9.c_2 b;
    public final /* synthetic */ g_2 c;
    public final /* synthetic */ AdLoadCallback d;

    public AdLoadTask(Context context, K9.c_2 settings, g_2 params, AdLoadCallback adLoadCallback) {
        this.a = context;
        this.b = settings;
        this.c = params;
        this.d = adLoadCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        I0_2 requestData;
        Context context = this.a;
        K9.c_2 settings = this.b;
        g_2 params = this.c;
        // A null params is allowed here and gives null request data instead of a failure.
        if (params == null) {
            requestData = null;
        } else {
            requestData = params.a;
        }
        sj_2 loader = new sj_2(context, settings, requestData);
        loader.a(this.d);
    }
}
