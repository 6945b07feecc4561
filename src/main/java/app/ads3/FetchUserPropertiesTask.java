/*
 * Starts a user-property fetch on the measurement connector. run() checks the connector's thread,
 * resets the connector and reads a config with fetchConfig(false). It then posts a
 * ConnectionFetchTask carrying the caller's AtomicReference, the origin, the name and that config.
 */
package app.ads3;

import java.util.concurrent.atomic.AtomicReference;

public final class FetchUserPropertiesTask implements Runnable
{
    public final AtomicReference resultRef;
    public final String origin;
    public final String name;
    public final AppBridge host;
    
    public FetchUserPropertiesTask(final AppBridge host, final AtomicReference resultRef, final String origin, final String name) {
        this.resultRef = resultRef;
        this.origin = origin;
        this.name = name;
        this.host = host;
    }
    
    @Override
    public final void run() {
        final AppBridge host = this.host;
        final MeasurementConnector connector = ((MeasurementApp)host.app).connector();
        connector.checkThread();
        connector.reset();
        final ConfigRecord fetchConfig = connector.fetchConfig(false);
        connector.post(new ConnectionFetchTask(connector, this.resultRef, this.origin, this.name, fetchConfig));
    }
}
