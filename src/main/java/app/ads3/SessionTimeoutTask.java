package app.ads3;

import app.core.Component;

/**
 * Runs off the caller's thread to store a session timeout; the value is taken as given, with no
 * range check here.
 */
public final class SessionTimeoutTask implements Runnable {
    public final SessionManager owner;
    public final long timeoutMillis;

    public SessionTimeoutTask(SessionManager sessionManager, long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.owner = sessionManager;
    }

    @Override
    public final void run() {
        Component component = this.owner;
        LongSetting setting = component.getSettings().sessionTimeout;
        long timeout = this.timeoutMillis;
        setting.set(timeout);
        EventLog log = component.getLog();
        Long valueOf = Long.valueOf(timeout);
        // The timeout is passed boxed so the logger can format it beside the message.
        log.debug.logWith(valueOf, "Session timeout duration set");
    }
}
