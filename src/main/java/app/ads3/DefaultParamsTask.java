package app.ads3;

import android.os.Bundle;
import android.os.RemoteException;

public final class DefaultParamsTask implements Runnable {
    public final AppInfo eventParams;
    public final Bundle bundle;
    public final ServiceClient client;

    public DefaultParamsTask(ServiceClient serviceClient, AppInfo appInfo, Bundle bundle) {
        this.eventParams = appInfo;
        this.bundle = bundle;
        this.client = serviceClient;
    }

    @Override
    public final void run() {
        AppInfo eventParams = this.eventParams;
        ServiceClient client = this.client;
        LaneAdapter laneAdapter = client.service;
        // With no bound service the parameters are dropped after logging, not queued or retried.
        if (laneAdapter == null) {
            client.getLogger().error.log("Failed to send default event parameters to service");
            return;
        }
        try {
            com.google.android.gms.common.internal.p_2.j(eventParams);
            laneAdapter.sendDefaultEventParameters(eventParams, this.bundle);
        } catch (RemoteException e) {
            client.getLogger().error.logWith(e, "Failed to send default event parameters to service");
        }
    }
}
