/*
 * Keeps one Object whose type depends on the constructor. FloatValueStore(1) gives an empty
 * HashMap, any other int gives the FloatStore from CameraQuirks.quirks.b, and the AdWrapper
 * constructor keeps the wrapper itself. getFloatValue needs the HashMap form and zza_3 needs the
 * AdWrapper form.
 */
package workaround;

import com.google.android.gms.internal.ads.DR;
import com.google.android.gms.internal.ads.Mk_2;

import java.util.HashMap;

import app.parcel.AdWrapper;

import quirk.CameraQuirks;
import quirk.FloatStore;

public final class FloatValueStore implements DR {

    public final Object values;

    public FloatValueStore(int i) {
        switch (i) {
            case 1:
                values = new HashMap<>();
                return;

            default:
                values = (FloatStore) CameraQuirks.quirks.b(FloatStore.class);
                return;
        }
    }

    public FloatValueStore(AdWrapper adWrapper) {
        values = adWrapper;
    }

    /**
     * Looks up key, then keyId, and returns the first float of the stored array. A missing key,
     * null inner map, missing keyId, null array or empty array yields NaN. Example: {k: {"x":
     * [2.5, 1.0]}} gives 2.5 for (k, "x").
     */
    public float getFloatValue(Object key, String keyId) {
        HashMap map1 = (HashMap) values;
        if (!map1.containsKey(key)) {
            return Float.NaN;
        }
        
        HashMap valueMap = (HashMap) map1.get(key);
        if (valueMap != null && valueMap.containsKey(keyId)) {
            float[] valueOfFloatMapKey = (float[]) valueMap.get(keyId);
            if (valueOfFloatMapKey == null) {
                return Float.NaN;
            }
            if (valueOfFloatMapKey.length > 0) {
                return valueOfFloatMapKey[0];
            }
        }

        return Float.NaN;
    }

    @Override
    public void zza_3(Object obj) {
        ((Mk_2) obj)
                .zzh(((AdWrapper) values).value);
    }
}
