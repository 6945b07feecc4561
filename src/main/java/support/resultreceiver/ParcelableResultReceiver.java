/*
 * Makes a result receiver that can travel inside a Parcel: writing creates a LocalReceiver binder
 * on first use, and reading rebuilds an IResultReceiver from that binder. A reader in the same
 * process gets the original local stub back; otherwise it gets a Proxy around the binder. Results
 * arriving on the local stub reach onReceiveResult, which subclasses override.
 */
package support.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

@SuppressLint("BanParcelableUsage")
public class ParcelableResultReceiver implements Parcelable {
    public static final Parcelable.Creator<ParcelableResultReceiver> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ParcelableResultReceiver result = new ParcelableResultReceiver();
            IBinder binder = parcel.readStrongBinder();
            int transactionCode = IResultReceiver.Stub.transactionCode;
            IResultReceiver mReceiver;
            // A null binder yields a receiver with no target.
            if (binder == null) {
                mReceiver = null;
            } else {
                // queryLocalInterface finds the stub only when attachInterface registered it in
                // this process, as LocalReceiver's constructor does.
                IInterface iface = binder.queryLocalInterface(IResultReceiver.DESCRIPTOR);
                if (iface != null && iface instanceof IResultReceiver) {
                    mReceiver = (IResultReceiver) iface;
                } else {
                    IResultReceiver.Stub.Proxy proxy = new IResultReceiver.Stub.Proxy();
                    proxy.remote = binder;
                    mReceiver = proxy;
                }
            }
            result.receiver = mReceiver;
            return result;
        }

        @Override
        public final Object[] newArray(int i) {
            return new ParcelableResultReceiver[i];
        }
    };
    public IResultReceiver receiver;

    public final class LocalReceiver extends IResultReceiver.Stub {
        // Receiver that incoming results are handed to.
        final ParcelableResultReceiver outer = ParcelableResultReceiver.this;

        /**
         * Registering itself under the descriptor lets readers in the same process skip the Proxy.
         */
        public LocalReceiver() {
            attachInterface(this, IResultReceiver.DESCRIPTOR);
        }
    }

    /**
     * Does nothing by default; override it to handle a result code and its Bundle, which may be
     * null.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The lock makes concurrent writes create a single LocalReceiver, so every parcel carries
        // the same binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new LocalReceiver();
            }
            parcel.writeStrongBinder(receiver.asBinder());
        }
    }
}
