/*
 * Replays one of two composables from the same eight fields, chosen by constructor. Case 0 renders
 * ProductDetailsContent with a modifier, detail result, top-bar data, callback, snackbar holder
 * and composable block. Case 1 renders ProductCardItem with card view data and five callbacks.
 * Field names follow case 0, so in case 1 they hold unrelated values and invoke casts each one
 * back.
 */
package app.ui.message;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.ui.Modifier;

import app.model.basket.BasketProductCardViewData;
import app.teltelio.ui.TelteLioComposableKt;
import app.settings.SnackbarHolder;
import app.topbar.ProductDetailsTopBarViewData;

import functions.AnyFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import productdetail.viewdata.ProductDetailResult;

public final class DualPurposeLambda implements Function2 {
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ int flags;
    /**
     * Case 0 holds a Modifier here, and case 1 holds the BasketProductCardViewData.
     */
    public final /* synthetic */ Object modifier;
    /**
     * Case 0 holds the ProductDetailResult, and case 1 holds the first Function0.
     */
    public final /* synthetic */ Object state;
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ Object data;
    public final /* synthetic */ Object config;
    /**
     * Both cases fit here because the ComposableLambdaImpl of case 0 and the Function0 of case 1
     * are both stored as AnyFunction.
     */
    public final /* synthetic */ AnyFunction action;

    public DualPurposeLambda(BasketProductCardViewData basketProductCardViewData, Function0 function0, Function1 function1, Function0 function02, Function0 function03, Function0 function04, int i) {
        // Case 1 stores the callbacks in state, config, data and action, and invoke reads them
        // back in that order.
        this.caseIndex = 1;
        this.modifier = basketProductCardViewData;
        this.state = function0;
        this.callback = function1;
        this.config = function02;
        this.data = function03;
        this.action = function04;
        this.flags = i;
    }

    public DualPurposeLambda(Modifier modifier, ProductDetailResult productDetailResult, ProductDetailsTopBarViewData productDetailsTopBarViewData, Function1 function1, SnackbarHolder snackbarHolder, ComposableLambdaImpl composableBlock, int i) {
        // Case 0 puts the snackbar holder in data and the composable block in action.
        this.caseIndex = 0;
        this.modifier = modifier;
        this.state = productDetailResult;
        this.config = productDetailsTopBarViewData;
        this.callback = function1;
        this.data = snackbarHolder;
        this.action = composableBlock;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Setting the low bit marks this as a forced restart before the flags are adjusted
                // for the call.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ProductDetailResult productDetailResult = (ProductDetailResult) this.state;
                ComposableLambdaImpl composableBlock = (ComposableLambdaImpl) this.action;
                BaseFragment.ProductDetailsContent((Modifier) this.modifier, productDetailResult, (ProductDetailsTopBarViewData) this.config, this.callback, (SnackbarHolder) this.data, composableBlock, composer, i);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The Composer comes second to last and the adjusted flags last, after the five
                // card arguments.
                TelteLioComposableKt.ProductCardItem((BasketProductCardViewData) this.modifier, (Function0) this.state, this.callback, (Function0) this.config, (Function0) this.data, (Function0) this.action, (Composer) obj, i2);
                return Unit.INSTANCE;
        }
    }
}
