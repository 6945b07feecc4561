/*
 * Holds one target object that two callbacks cast differently. a reads a string from target as AS
 * and passes it through Da_2.y, ma_2.A and Oa_2.F into objects reached from the argument's b.
 * zza_3 hands target, as an AdWrapper, to an Mk_2. The no-argument constructor fills target with
 * what CameraQuirks.quirks.b returns for AdSettingsInfo.class.
 */
package workaround;

import com.google.android.gms.internal.ads.AS;
import com.google.android.gms.internal.ads.Ca_2;
import com.google.android.gms.internal.ads.DR;
import com.google.android.gms.internal.ads.Da_2;
import com.google.android.gms.internal.ads.Mk_2;
import com.google.android.gms.internal.ads.Na_2;
import com.google.android.gms.internal.ads.Oa_2;
import com.google.android.gms.internal.ads.ea_2;
import com.google.android.gms.internal.ads.la_2;
import com.google.android.gms.internal.ads.ma_2;

import app.parcel.AdWrapper;

import quirk.AdSettingsInfo;
import quirk.CameraQuirks;

public final class AdSettingsListener implements ea_2, DR {

    public final Object target;

    public AdSettingsListener(Object target) {
        this.target = target;
    }

    @Override
    public void a(Na_2 builder) {
        la_2 settingsBuilder = (la_2) ((Oa_2) builder.b)
                .w().h();
        Ca_2 infoBuilder = (Ca_2) ((Oa_2) builder.b)
                .w().y().h();
        // Calling a with a target that is not an AS throws ClassCastException; zza_3 likewise
        // needs an AdWrapper.
        String id = ((AS) target).b.b.b;
        infoBuilder.g();
        Da_2.y((Da_2) infoBuilder.b, id);
        settingsBuilder.g();
        ma_2.A((ma_2) settingsBuilder.b, (Da_2) infoBuilder.e());
        builder.g();
        Oa_2.F((Oa_2) builder.b, (ma_2) settingsBuilder.e());
    }

    @Override
    public void zza_3(Object zzdj) {
        ((Mk_2) zzdj).g6((AdWrapper) target);
    }

    public AdSettingsListener() {
        target = (AdSettingsInfo) CameraQuirks.quirks.b(AdSettingsInfo.class);
    }
}
