/*
 * Defines the Binder interface that delivers a result code and optional Bundle to a receiver. Stub
 * decodes incoming transactions on the receiving side and hands them to the owning
 * ParcelableResultReceiver, while Proxy wraps a binder that is not local.
 */
package support.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    /**
     * Built when the class loads by turning each dollar sign into a dot; registration, lookup and
     * interface checks all use this value.
     */
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    public static abstract class Stub extends Binder implements IResultReceiver {
        public static final int transactionCode = 0;

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = IResultReceiver.DESCRIPTOR;
            // Codes in this range must carry this interface's token; enforceInterface throws if
            // the parcel was written for another descriptor.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }
            // For this code the descriptor is written to reply and the call counts as handled.
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            }
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // Code 1 reads the result code, then an int flag: nonzero means a Bundle follows,
                // zero gives a null Bundle.
                int resultCode = data.readInt();
                Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                Stub stub = this;
                // Treats this stub as a LocalReceiver and delivers to its enclosing receiver;
                // getClass throws if that reference is null.
                ParcelableResultReceiver receiver = ((ParcelableResultReceiver.LocalReceiver) stub).outer;
                receiver.getClass();
                receiver.onReceiveResult(resultCode, bundle);
                return true;
            }
        }

        public static final class Proxy implements IResultReceiver {
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
