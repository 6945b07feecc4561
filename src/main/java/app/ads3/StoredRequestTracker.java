/*
 * Keeps one stored request as a URI string, plus the time it was saved, in FormFieldAdapter
 * storage. It also reports whether that save is older than the STORED_REQUEST_MAX_AGE setting.
 */
package app.ads3;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class StoredRequestTracker
{
    public final MeasurementApp app;
    
    public StoredRequestTracker(final MeasurementApp app) {
        this.app = app;
    }
    
    public final void storeRequestUri(final String origin, final Bundle bundle) {
        final MeasurementApp app = this.app;
        final TaskExecutor executor = app.executor;
        // Must run on the executor's thread. Does nothing when the app is disabled or the bundle
        // is empty, which leaves any earlier stored value in place.
        MeasurementApp.requireComponent(executor);
        executor.checkThread();
        if (app.isDisabled()) {
            return;
        }
        if (bundle.isEmpty()) {
            return;
        }
        // The origin becomes the URI path and each bundle key a query parameter read with
        // getString. For example, origin "" with {a="1"} gives "auto?a=1".
        String authority = origin;
        if (origin.isEmpty()) {
            authority = "auto";
        }
        final Uri.Builder builder = new Uri.Builder();
        builder.path(authority);
        for (final String key : bundle.keySet()) {
            builder.appendQueryParameter(key, bundle.getString(key));
        }
        final String string = builder.build().toString();
        if (TextUtils.isEmpty(string)) {
            return;
        }
        final FormFieldAdapter storage = app.storage;
        MeasurementApp.requireInitialized(storage);
        // The URI is written before the timestamp, and only the timestamp is tested by
        // hasStoredTimestamp and isIntervalElapsed.
        storage.storedUri.set(string);
        MeasurementApp.requireInitialized(storage);
        app.clock.getClass();
        final long currentTimeMillis = System.currentTimeMillis();
        storage.storedTime.set(currentTimeMillis);
    }
    
    public final boolean hasStoredTimestamp() {
        final FormFieldAdapter storage = this.app.storage;
        MeasurementApp.requireInitialized(storage);
        return storage.storedTime.get() > 0L;
    }
    
    public final boolean isIntervalElapsed() {
        if (!this.hasStoredTimestamp()) {
            return false;
        }
        final MeasurementApp app = this.app;
        app.clock.getClass();
        final long currentTimeMillis = System.currentTimeMillis();
        final FormFieldAdapter storage = app.storage;
        MeasurementApp.requireInitialized(storage);
        // The comparison is strictly greater: saved at 1000, now 5000 and a max age of 3000 give
        // 4000 > 3000, so the result is true. With no stored timestamp the result is false.
        final long n = currentTimeMillis - storage.storedTime.get();
        final long longValue = app.settings.getLong(null, CompanyData.STORED_REQUEST_MAX_AGE);
        return n > longValue;
    }
}
