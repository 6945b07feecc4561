package app.ads3;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.j_2;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object argument;
    public final Object target;

    /**
     * For kind 0 the client is kept in argument and the settings in target, the reverse of the
     * field names.
     */
    public CallbackTask(ServiceClient client, AppInfo settings) {

        this.kind = 0;
        this.argument = client;
        this.target = settings;
    }

    public CallbackTask(j_2 target, j_2.b_2 argument) {

        this.kind = 1;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ServiceClient client = (ServiceClient) argument;
                AppInfo settings = (AppInfo) target;


                LaneAdapter service = client.service;
                if (service == null) {
                    client.getLogger().error.log("Failed to send consent settings to service");
                    return;
                }

                try {
                    com.google.android.gms.common.internal.p_2.j(settings);
                    service.sendConsentSettings(settings);
                    // Completion is reported only after the remote call returns without throwing.
                    client.onConsentSent();
                } catch (RemoteException e) {
                    client.getLogger().error.logWith(e, "Failed to send consent settings to the service");
                }

                return;
            default:
                j_2 owner = (j_2) target;
                j_2.b_2 listener = (j_2.b_2) argument;

                Object clientRef = owner.b;

                // getClass is used as a null check here: a null listener throws even when there is
                // no client to deliver.
                if (clientRef == null) {
                    listener.getClass();
                } else {
                    try {
                        listener.a(clientRef);
                    } catch (RuntimeException e) {

                        listener.getClass();

                        throw e;
                    }
                }
        }
    }
}
