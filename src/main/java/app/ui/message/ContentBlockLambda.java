/*
 * Captures one BundleList call: the view data, four slot lambdas and a flag word. This lets
 * Compose rerun the call with a fresh Composer. The second invoke argument is not read.
 */
package app.ui.message;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import productdetail.viewdata.FenvoLorProductListViewData;

public final class ContentBlockLambda implements Function2 {
    public final /* synthetic */ Function2 bottomBar;
    public final /* synthetic */ Function2 content;
    public final /* synthetic */ int flags;
    public final /* synthetic */ Function2 fab;
    public final /* synthetic */ FenvoLorProductListViewData state;
    public final /* synthetic */ Function2 topBar;

    public /* synthetic */ ContentBlockLambda(FenvoLorProductListViewData fenvoLorProductListViewData, Function2 function2, Function2 function22, Function2 function23, Function2 function24, int i) {
        this.state = fenvoLorProductListViewData;
        this.topBar = function2;
        this.content = function22;
        this.bottomBar = function23;
        this.fab = function24;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The constructor's argument order matches this call: state, top bar, content, bottom bar,
        // fab. Reordering the fields' use would feed slots into the wrong places.
        BundleListKt.BundleList(this.state, this.topBar, this.content, this.bottomBar, this.fab, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
