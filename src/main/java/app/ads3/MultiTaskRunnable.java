/*
 * Runs one of three unrelated jobs picked by kind. Kind 0 refreshes a B2BCardsViewModel's config
 * through the MeasurementService of an AdsCallbackBridge. Kind 1 builds a Z8_2 from an i9_2's
 * fields for a View and may hand it on. Every other kind, such as the 2 set by the stream
 * constructor, copies an InputStream into a ParcelFileDescriptor. The payloads are held as Object
 * and cast back in each branch, so mismatched types throw ClassCastException from run().
 */
package app.ads3;

import android.content.Context;
import android.content.res.Resources;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.internal.ads.Vb_2;
import com.google.android.gms.internal.ads.Z8_2;
import com.google.android.gms.internal.ads.a9_2;
import com.google.android.gms.internal.ads.cc_2;
import com.google.android.gms.internal.ads.h9_2;
import com.google.android.gms.internal.ads.i9_2;
import com.google.android.gms.internal.ads.im_2;

import app.adsconfig.FlagStore;
import app.adsruntime.AdsGlobals;
import app.util7.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class MultiTaskRunnable implements Runnable
{
    public final int kind;
    public final Object first;
    public final Object second;
    
    /**
     * Arguments are stored crosswise: the first parameter goes into second and the second into
     * first. For kind 0, pass the AdsCallbackBridge and then the view model; for kind 1, pass the
     * i9_2 and then the View.
     */
    public MultiTaskRunnable(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.second = first;
        this.first = second;
    }
    
    /**
     * Fixes kind at 2, which run() handles in its default branch; here the fields keep the
     * parameter order.
     */
    public MultiTaskRunnable(final InputStream input, final ParcelFileDescriptor descriptor) {
        this.kind = 2;
        this.first = input;
        this.second = descriptor;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Copies the stream into the descriptor; IO failures are swallowed
                final InputStream input = (InputStream)this.first;
                // Closing this stream at the end of the try also closes the descriptor, whether
                // the copy succeeds or fails.
                try (final OutputStream autoCloseOutputStream = new ParcelFileDescriptor.AutoCloseOutputStream((ParcelFileDescriptor)this.second)) {
                    IoUtils.copy(input, autoCloseOutputStream, false);
                }
                catch (Throwable t) {
                    // The input is closed before the throwable is examined, and any close failure
                    // is added as suppressed. A RuntimeException or Error from the copy is then
                    // rethrown out of run().
                    if (input != null) {
                        try {
                            input.close();
                        }
                        catch (Throwable t2) {
                            t.addSuppressed(t2);
                        }
                    }
                    try {
                        throw t;
                    }
                    catch (IOException ex2) {
                        return;
                    }
                }
                // On success the input is closed here instead, and a failing close is ignored.
                try {
                    input.close();
                }
                catch (IOException ex2) {}
                return;
            }
            case 1: {
                final i9_2 fetchTask = (i9_2)this.second;
                final View view = (View)this.first;
                try {
                    final Z8_2 content = new Z8_2(fetchTask.f, fetchTask.g, fetchTask.h, fetchTask.i, fetchTask.j, fetchTask.k, fetchTask.l, fetchTask.o);
                    final Context context = AdsGlobals.instance.contextProvider.getContext();
                    // The tag check needs a Context and a non-empty fetchTask.m. The tag key is
                    // the id whose name is read from flag cc_2.P, looked up in the app's own
                    // package.
                    if (context != null && !TextUtils.isEmpty(fetchTask.m)) {
                        final Resources resources = context.getResources();
                        final Vb_2 tagKeyFlag = cc_2.P;
                        final String tag = (String)view.getTag(resources.getIdentifier((String)FlagStore.instance.reader.read(tagKeyFlag), "id", context.getPackageName()));
                        // The view was already handled for this tag
                        if (tag != null && tag.equals(fetchTask.m)) {
                            return;
                        }
                    }
                    final h9_2 result = fetchTask.c(view, content);
                    content.c();
                    // Nothing is handed on when result.a and result.b are both zero. A nonzero
                    // result.b passes content to fetchTask.d.a directly. Otherwise content is
                    // dropped if content.k is 0 or if fetchTask.d.c already holds it, which is
                    // tested while synchronized on the field d.a.
                    if (result.a != 0 || result.b != 0) {
                        if (result.b == 0) {
                            if (content.k == 0L) {
                                return;
                            }
                            final a9_2 queue = fetchTask.d;
                            synchronized (queue.a) {
                                if (queue.c.contains(content)) {
                                    return;
                                }
                            }
                        }
                        fetchTask.d.a(content);
                    }
                }
                catch (Exception ex) {
                    // Exceptions from this branch are logged and reported instead of propagating,
                    // so run() returns normally.
                    im_2.e("Exception in fetchContentOnUIThread", ex);
                    AdsGlobals.instance.errorReporter.report("ContentFetchTask.fetchContent", ex);
                }
                return;
            }
            case 0: {
                final AdsCallbackBridge adsCallbackBridge = (AdsCallbackBridge)this.second;
                // ensureReady runs before any lookup. Both branches look up the config by the view
                // model's key and do nothing when none exists. A null property value leads to
                // applyConfig, a non-null one to updateConfig.
                adsCallbackBridge.service.ensureReady();
                final B2BCardsViewModel b2BCardsViewModel = (B2BCardsViewModel)this.first;
                if (b2BCardsViewModel.property.getValue() == null) {
                    final MeasurementService service = adsCallbackBridge.service;
                    service.getClass();
                    final String key = b2BCardsViewModel.key;
                    com.google.android.gms.common.internal.p_2.j(key);
                    final ConfigRecord lookupConfig = service.lookupConfig(key);
                    if (lookupConfig != null) {
                        service.applyConfig(b2BCardsViewModel, lookupConfig);
                    }
                }
                else {
                    final MeasurementService service = adsCallbackBridge.service;
                    service.getClass();
                    final String key = b2BCardsViewModel.key;
                    com.google.android.gms.common.internal.p_2.j(key);
                    final ConfigRecord lookupConfig = service.lookupConfig(key);
                    if (lookupConfig != null) {
                        service.updateConfig(b2BCardsViewModel, lookupConfig);
                    }
                }
                return;
            }
        }
    }
}
