/*
 * Pairs a kind-switched invoke callback with two static helpers. With kind 2, set by the
 * no-argument constructor, invoke calls onUpdate on a
 * SelectDeliverySlotUseCase.BundlePriceBeforeDiscount. With kind 3, set by the three-argument
 * constructor, it only casts the subject to Payload. A subject of the wrong type throws
 * ClassCastException.
 */
package unnamed;

import runtime.ComposableLambdaHolder;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambda;

import playback.AppComponent;
import playback.SelectDeliverySlotUseCase;

import android.content.Context;
import android.location.LocationManager;

import callbacks.Callbacks;

import analytics.Payload;

public final class LocationChecker implements Callbacks.Callback2 {
    public final int kind; // 2 = BundlePriceBeforeDiscount receiver, otherwise Payload receiver

    public LocationChecker() {
        this.kind = 2;
    }

    public LocationChecker(Payload.Builder builder, AppComponent appComponent, int connectionId) {
        this.kind = 3;
    }

    @Override
    public void invoke(Object subject) {
        switch (kind) {
            case 2:
                ((SelectDeliverySlotUseCase.BundlePriceBeforeDiscount) subject).onUpdate();
                break;
            default:
                ((Payload) subject).getClass();
                break;
        }
    }

    /**
     * Returns true when either the GPS or the network provider is enabled; only when both are off
     * does it return false.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * Runs the lambda with argument, composer and changed first, and only afterwards calls x(key)
     * on the composer.
     */
    public static void invokeLambda(int changed, ComposableLambda lambda, ComposableLambdaHolder argument, Composer composer, int key) {
        lambda.l(argument, composer, changed);
        composer.x(key);
    }
}
