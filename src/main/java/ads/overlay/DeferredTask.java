/*
 * Runnable with two jobs, chosen by kind. Kind 0 sets a drawable as the window background of the
 * BlurBackgroundTask holder's context. Kind 1 prunes stored measurement data for a ConfigRecord.
 * For kind 1 the service is started, checked to be on its worker thread and made ready before any
 * pruning. Each prune loop stops at its round limit or at the first batch that returns false.
 */
package ads.overlay;

import app.ads3.AdsCallbackBridge;
import app.ads3.ConfigRecord;
import app.measurement.MeasurementFlags;
import app.ads3.MeasurementService;
import app.util.WallClock;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.common.internal.Preconditions;

public final class DeferredTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind; // 0 = blur background, 1 = analytics cleanup

    public DeferredTask(BlurBackgroundTask owner, BitmapDrawable drawable) {
        kind = 0;
        first = owner;
        second = drawable;
    }

    /**
     * The field order is reversed here: first holds the record and second holds the bridge, unlike
     * the blur constructor.
     */
    public DeferredTask(AdsCallbackBridge bridge, ConfigRecord record) {
        kind = 1;
        first = record;
        second = bridge;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((BlurBackgroundTask) first).holder.context.getWindow().setBackgroundDrawable((Drawable) second);
                break;
            default:
                AdsCallbackBridge bridge = (AdsCallbackBridge) second;
                bridge.service.ensureStarted();
                MeasurementService service = bridge.service;
                service.getScheduler().checkOnWorkerThread();
                service.ensureReady();
                ConfigRecord record = (ConfigRecord) first;
                Preconditions.j(record);
                String str = record.appId;
                Preconditions.f(str);
                if (service.getConfig().getBoolean(null, MeasurementFlags.CLEANUP_ENABLED)) {
                    boolean byAge = service.getConfig().getBoolean(null, MeasurementFlags.CLEANUP_BY_AGE);
                    int i = 0;
                    if (byAge) {
                        ((WallClock) service.getClock()).getClass();
                        long now = System.currentTimeMillis();
                        int k = service.getConfig().getInt(null, MeasurementFlags.CLEANUP_MAX_ROUNDS);
                        service.getConfig();
                        // The cutoff is now minus CLEANUP_MAX_AGE. For example, with now 10000 and
                        // a max age of 4000, pruneBatch receives 6000 and a null app id.
                        long j = now - MeasurementFlags.CLEANUP_MAX_AGE.get(null).longValue();
                        // With k = 3 and batches returning true, true, false, the loop makes three
                        // calls and ends with i = 2.
                        while (i < k && service.pruneBatch(j, null)) {
                            i++;
                        }
                    } else {
                        service.getConfig();
                        int i2 = MeasurementFlags.CLEANUP_ROUNDS.get(null).intValue();
                        // Without the age rule, batches are pruned for this app id with a zero
                        // cutoff, up to CLEANUP_ROUNDS times.
                        while (i < i2 && service.pruneBatch(0L, str)) {
                            i++;
                        }
                    }

                    if (service.getConfig().getBoolean(null, MeasurementFlags.CLEANUP_FOLLOW_UP)) {
                        service.finishPrune();
                    }
                }
                break;
        }
    }
}
