/*
 * One holder implements three unrelated callback interfaces, and each method casts the single
 * target field to the type it needs, so an instance works only for the callback whose target type
 * was passed in. a() writes a visibility flag into a MutableState. invoke() hands a List to an
 * update call. onFailure() logs and reports a position error.
 */
package app.location2;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import events.Callbacks;

import geolocator.ErrorCallback;
import geolocator.ErrorCodes;

import java.util.List;

import androidx.compose.runtime.MutableState;

import usecase.SelectDeliverySlotUseCase;

public final class LastLocationListener implements androidx.media3.ui.d_2.c_2, OnFailureListener, Callbacks.Callback2 {
    public final Object target;

    @Override // androidx.media3.ui.d_2.c_2
    public void a(final int visibility) {
        // Only 0 stores true; any other value, positive or negative, stores false.
        boolean visible = visibility == 0;
        ((MutableState)this.target).setValue(Boolean.valueOf(visible));
    }

    @Override // events.Callbacks.Callback2
    public void invoke(Object it) {
        ((SelectDeliverySlotUseCase.BundlePriceBeforeDiscount)it).update((List) this.target);
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("Geolocator", "Error trying to get last the last known GPS location");
        ErrorCallback callback = (ErrorCallback)this.target;
        // A null target skips the report, so the failure is only logged.
        if (callback != null) {
            callback.onError(ErrorCodes.errorWhileAcquiringPosition);
        }
    }

    public LastLocationListener(Object obj) {
        this.target = obj;
    }

}
