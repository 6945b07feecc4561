/*
 * Captures one ProductDetailsScreen call so it can be rerun with a new Composer. It stores the
 * modifier, detail result, top-bar data, two callbacks, the event flow, the snackbar holder and
 * two flag words. invoke checks that the second argument is an Integer, then replays the call.
 */
package app.ui.message;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.settings.SnackbarHolder;
import app.topbar.ProductDetailsTopBarViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import productdetail.viewdata.ProductDetailResult;
import productdetail.viewdata.ViewDataItem;

import flow.EventChannelFlow;
import flow.EventSource;

public final class FullScreenLambda implements Function2 {
    public final /* synthetic */ ProductDetailsTopBarViewData config;
    public final /* synthetic */ int flags;
    public final /* synthetic */ int flags2;
    public final /* synthetic */ Modifier modifier;
    /**
     * Declared as EventSource, yet the constructor takes an EventChannelFlow. invoke casts it
     * back, so only an EventChannelFlow may be stored here.
     */
    public final /* synthetic */ EventSource navigator;
    public final /* synthetic */ Function1 onChange;
    public final /* synthetic */ Function1 onDismiss;
    public final /* synthetic */ SnackbarHolder style;
    /**
     * Declared as ViewDataItem but set from a ProductDetailResult. invoke casts it back to that
     * type.
     */
    public final /* synthetic */ ViewDataItem state;

    public /* synthetic */ FullScreenLambda(Modifier modifier, ProductDetailResult productDetailResult, ProductDetailsTopBarViewData productDetailsTopBarViewData, Function1 function1, EventChannelFlow eventChannelFlow, SnackbarHolder snackbarHolder, Function1 function12, int i, int i2) {
        this.modifier = modifier;
        this.state = productDetailResult;
        this.config = productDetailsTopBarViewData;
        this.onChange = function1;
        this.navigator = eventChannelFlow;
        this.style = snackbarHolder;
        this.onDismiss = function12;
        this.flags = i;
        this.flags2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Only the first flag word gets the forced-restart bit; the second is passed as given.
        ProductDetailsScreenKt.ProductDetailsScreen(this.modifier, (ProductDetailResult) this.state, this.config, this.onChange, (EventChannelFlow) this.navigator, this.style, this.onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.flags2);
        return Unit.INSTANCE;
    }
}
