/*
 * Answers a session-id request. run() derives a Long from analytics consent and the stored session
 * state. It then either delivers that value through the SessionManager or, when no id is
 * available, passes null to callback.N and logs any RemoteException from that call as an error.
 */
package app.ads3;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.r0_2;

import app.measurement.SessionTracker;

public final class SessionIdRequestTask implements Runnable
{
    public final r0_2 callback;
    public final AppBridge host;
    
    public SessionIdRequestTask(final AppBridge host, final r0_2 callback) {
        this.callback = callback;
        this.host = host;
    }
    
    @Override
    public final void run() {
        final AppBridge host = this.host;
        final SessionTracker service = host.getService();
        Long value;
        if (!service.getStorage().getConsent().isGranted(ConsentSettings.StorageType.ANALYTICS_STORAGE)) {
            service.getLogger().noticeLog.logText("Analytics storage consent denied; will not get session id");
            value = null;
        }
        else {
            final FormFieldAdapter storage = service.getStorage();
            ((MeasurementApp)service.app).clock.getClass();
            // A stored id counts only while the session is unexpired at the current time and the
            // id is nonzero. Zero is treated as no session, so an unexpired session with id 0
            // still yields null.
            if (!storage.hasSessionExpired(System.currentTimeMillis()) && service.getStorage().sessionId.get() != 0L) {
                value = service.getStorage().sessionId.get();
            }
            else {
                value = null;
            }
        }
        final MeasurementApp app = (MeasurementApp)host.app;
        // The null branch bypasses the SessionManager and calls the callback directly.
        if (value != null) {
            final SessionManager sessions = app.sessions;
            MeasurementApp.requireInitialized(sessions);
            sessions.deliverResult(this.callback, value);
        }
        else {
            try {
                this.callback.N(null);
            }
            catch (RemoteException ex) {
                final PrimaryButtonAdapter errors = app.errors;
                MeasurementApp.requireComponent(errors);
                errors.errorLog.logValue(ex, "getSessionId failed with exception");
            }
        }
    }
}
