/*
 * Two constructors give the same three fields different contents. The three-provider constructor
 * lets get2 build a ConsentInformation from a preference store and a consent config. The varargs
 * constructor instead fills the fields with a two-slot array and two processor objects set to
 * fixed starting values.
 */
package app.ads.webview;

import com.google.android.gms.internal.ads.VC_2;
import com.google.android.gms.internal.ads.gC_2;
import com.google.android.gms.internal.ads.hE_2;
import com.google.android.gms.internal.ads.me0;
import com.google.android.gms.internal.ads.qY;

import java.nio.ByteBuffer;

public final class ConsentInfoProvider implements Provider2 {
    public final Object prefsProvider;
    public final Object configProvider;
    public final Object holderProvider;

    public ConsentInfoProvider(ScopedProvider prefsProvider, ConsentConfigProvider configProvider, ScopedProvider holderProvider) {
        this.prefsProvider = prefsProvider;
        this.configProvider = configProvider;
        this.holderProvider = holderProvider;
    }

    /**
     * Builds a two-element VC_2 array whose slots hold the me0 and hE_2 objects created below, in
     * that order.
     */
    public ConsentInfoProvider(VC_2... processors) {
        this.prefsProvider = new VC_2[2];
        me0 silenceProcessor = new me0();
        silenceProcessor.l = qY.f;
        silenceProcessor.k = qY.f;

        this.configProvider = silenceProcessor;
        hE_2 sonicProcessor = new hE_2();
        // Both rates start at 1.0, and all four format fields share gC_2.e. k and m share the
        // VC_2.a buffer, l is a short view of that buffer, and b starts at -1.
        sonicProcessor.c = 1.0f;
        sonicProcessor.d = 1.0f;
        gC_2 format = gC_2.e;
        sonicProcessor.e = format;
        sonicProcessor.f = format;
        sonicProcessor.g = format;
        sonicProcessor.h = format;
        ByteBuffer asShortBuffer = VC_2.a;
        sonicProcessor.k = asShortBuffer;
        sonicProcessor.l = asShortBuffer.asShortBuffer();
        sonicProcessor.m = asShortBuffer;
        sonicProcessor.b = -1;
        this.holderProvider = sonicProcessor;
        System.arraycopy(processors, 0, this.prefsProvider, 0, 0);
        
        ((VC_2[]) this.prefsProvider)[0] = (VC_2) this.configProvider;
        ((VC_2[]) this.prefsProvider)[1] = (VC_2) this.holderProvider;
    }

    @Override
    public Object get2() {
        // All three providers are queried in this order on every call, so a scoped provider builds
        // its value on first use.
        PreferenceStore preferences = (PreferenceStore) ((Provider2) this.prefsProvider).get2();

        ConsentConfig config = ((ConsentConfigProvider) (Provider2) this.configProvider).get2();

        ConsentCallbacks callbacks = (ConsentCallbacks) ((Provider2) this.holderProvider).get2();

        // Each call returns a new ConsentInformation whose initialized flag starts false, so its
        // getters report defaults until something sets the flag.
        return new ConsentInformation(preferences, config);
    }
}
