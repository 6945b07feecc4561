/*
 * Sends a namespaced message to the remote cast service as operation 9, tagged with a fresh
 * request id. It takes the next id from the client's counter, checks the connection, stores the
 * task completion source in the client's requests map under that id, then writes namespace,
 * message and id into a parcel and sends it.
 */
package cast;

import android.os.Parcel;
import android.os.RemoteException;

import castservice.CastService;
import castservice.CastServiceClient;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;

public final class RequestCallback implements com.google.android.gms.common.api.internal.o_2 {
    public final CastClient client;
    public final String namespace;
    public final String message;

    public RequestCallback(CastClient client, String namespace, String message) {
        this.client = client;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public final void accept(Object remoteClient, Object resultSource) {
        String namespace = this.namespace;
        String message = this.message;
        com.google.android.gms.common.internal.c_2 serviceClient = (CastServiceClient) remoteClient;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) resultSource;
        CastClient client = this.client;
        HashMap map = client.requests;
        // Ids come from incrementAndGet, so the first is 1 and each request gets a distinct id; it
        // is drawn before the connection check, so if that check throws the id is still used up.
        long incrementAndGet = client.requestIds.incrementAndGet();
        client.checkConnected();
        try {
            // keeps the RemoteException handler valid for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            // The map entry is added before the send, so it already exists when the service
            // receives the id.
            map.put(Long.valueOf(incrementAndGet), taskCompletionSource);
            com.google.android.gms.internal.cast.a_2 service = (CastService) serviceClient.getService();
            Parcel parcel = service.h();
            parcel.writeString(namespace);
            parcel.writeString(message);
            parcel.writeLong(incrementAndGet);
            service.p2(9, parcel);
        } catch (RemoteException e) {
            map.remove(Long.valueOf(incrementAndGet));
            taskCompletionSource.setException(e);
        }
    }
}
