/*
 * Captures one ProductItem call so Compose can rerun it with a new Composer. It stores the list
 * view data, five slot lambdas (top bar, content, bottom bar, fab, snackbar) and a flag word. It
 * takes one more slot than ContentBlockLambda.
 */
package app.ui.message;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import productdetail.viewdata.FenvoLorProductListViewData;

public final class ScreenContentLambda implements Function2 {
    public final /* synthetic */ int flags;
    public final /* synthetic */ Function2 bottomBar;
    public final /* synthetic */ Function2 content;
    public final /* synthetic */ Function2 fab;
    public final /* synthetic */ Function2 snackbar;
    public final /* synthetic */ FenvoLorProductListViewData state;
    public final /* synthetic */ Function2 topBar;

    public /* synthetic */ ScreenContentLambda(FenvoLorProductListViewData fenvoLorProductListViewData, Function2 function2, Function2 function22, Function2 function23, Function2 function24, Function2 function25, int i) {
        this.state = fenvoLorProductListViewData;
        this.topBar = function2;
        this.content = function22;
        this.bottomBar = function23;
        this.fab = function24;
        this.snackbar = function25;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The slot arguments keep the constructor's order. The second invoke argument is unused,
        // and the flags get the forced-restart bit before adjustment.
        ProductItemKt.ProductItem(this.state, this.topBar, this.content, this.bottomBar, this.fab, this.snackbar, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
