/*
 * Handles a service disconnection on the connector's thread. When the connector still holds a
 * service, the service is cleared, the component is logged and disconnect() runs. When the service
 * is already null the task does nothing, so repeated disconnects have no effect.
 */
package app.ads3;

import android.content.ComponentName;

public final class ServiceDisconnectTask implements Runnable
{
    public final ComponentName component;
    public final AuthorizationData connection;
    
    public ServiceDisconnectTask(final AuthorizationData connection, final ComponentName component) {
        this.component = component;
        this.connection = connection;
    }
    
    @Override
    public final void run() {
        final MeasurementConnector connector = this.connection.connector;
        connector.checkThread();
        if (connector.service != null) {
            connector.service = null;
            connector.getLogger().statusLog.logValue(this.component, "Disconnected from device MeasurementService");
            connector.checkThread();
            connector.disconnect();
        }
    }
}
