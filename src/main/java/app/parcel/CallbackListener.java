/*
 * Binder interface that delivers a ResultData result or a dismissal.
 */
package app.parcel;

import android.os.IInterface;

public interface CallbackListener extends IInterface
{
    void onResult(ResultData resultData);

    void dismiss();
}
