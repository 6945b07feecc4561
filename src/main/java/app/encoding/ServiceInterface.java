/*
 * Binder interface with one call that takes a WrappedObject and a FlagParcel and may throw
 * RemoteException.
 */
package app.encoding;

import android.os.IInterface;
import android.os.RemoteException;

import dynamic.WrappedObject;

public interface ServiceInterface extends IInterface {
  public ActionRowComposable getService(WrappedObject rect, FlagParcel bounds) throws RemoteException;
}
