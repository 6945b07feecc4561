package nl.ah.appie.order.checkout;

import androidx.activity.ComponentActivity;

import d3.p.b.a;
import d3.p.c.l;
import d3.p.c.m;

import z2.p.r0;

/**
 * Gives the lazy view model the activity's own store, so the view model is shared across
 * recreation of this activity.
 */
public final class ViewModelStoreProvider extends m implements a<r0> {

    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public r0 a() {
        r0 viewModelStore = this.activity.getViewModelStore();
        l.d(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
