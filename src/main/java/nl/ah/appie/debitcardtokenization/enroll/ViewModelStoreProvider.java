/*
 * Supplies an activity's ViewModelStore on demand; the enrollment activity passes it to
 * ViewModelLazy as the store argument.
 */
package nl.ah.appie.debitcardtokenization.enroll;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity $activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$activity = componentActivity;
    }

    @Override
    public ViewModelStore invoke() {
        // The store is read when invoke runs, not at construction, so it is fetched only once the
        // lazy view model is first needed.
        ViewModelStore viewModelStore = this.$activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
