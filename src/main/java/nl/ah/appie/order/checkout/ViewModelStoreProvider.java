/*
 * Returns the given activity's ViewModelStore on each call, checked as non-null; CheckOutActivity
 * passes it to the object that builds its view model.
 */
package nl.ah.appie.order.checkout;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import z2.p.r0;

public final class ViewModelStoreProvider extends Lambda implements Function0<r0> {

    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public r0 a() {
        // Read at call time, not in the constructor.
        r0 viewModelStore = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
