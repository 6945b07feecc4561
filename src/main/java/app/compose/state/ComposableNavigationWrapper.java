/*
 * Runs DataConsentScreensKt.DataConsentContent again with the captured view data, two Function1
 * callbacks and two Function0 callbacks whenever Compose invokes it with a Composer and an ignored
 * integer.
 */
package app.compose.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.consent3.DataConsentViewData;

public final class ComposableNavigationWrapper implements Function2 {
    public final int $$changed;
    public final Function1 onLoad;
    public final Function1 onNavigate;
    public final Function0 onRetry;
    public final Function0 onBack;
    public final DataConsentViewData state;

    public ComposableNavigationWrapper(DataConsentViewData dataConsentViewData, Function1 function1, Function1 function12, Function0 function0, Function0 function02, int i) {
        this.state = dataConsentViewData;
        // The first Function1 passed to the constructor is stored as onNavigate and the second as
        // onLoad. invoke passes them to DataConsentContent in the same order, so the argument
        // order is kept from construction to call.
        this.onNavigate = function1;
        this.onLoad = function12;
        this.onRetry = function0;
        this.onBack = function02;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        DataConsentScreensKt.DataConsentContent(this.state, this.onNavigate, this.onLoad, this.onRetry, this.onBack, composer, c);
        return Unit.INSTANCE;
    }
}
