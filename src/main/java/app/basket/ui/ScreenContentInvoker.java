/*
 * Re-runs ListItemKtKt.ItemAccessory with a captured modifier, a ProductButton and four
 * no-argument actions, drawing into the Composer given to invoke and returning Unit.
 */
package app.basket.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.basket.ProductButton;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentInvoker implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ Function0 $onBack;
    public final /* synthetic */ Function0 $onConfirm;
    public final /* synthetic */ Function0 $onRetry;
    public final /* synthetic */ Function0 $onSelect;
    public final /* synthetic */ ProductButton $uiState;
    public final /* synthetic */ Modifier $modifier;

    /**
     * The four Function0 arguments are stored as back, retry, select and confirm in that order,
     * and ItemAccessory receives them in the same order.
     */
    public ScreenContentInvoker(Modifier modifier, ProductButton productButton, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.$modifier = modifier;
        this.$uiState = productButton;
        this.$onBack = function0;
        this.$onRetry = function02;
        this.$onSelect = function03;
        this.$onConfirm = function04;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Sets the low bit of the stored mask, then runs it through updateChangedFlags; the
        // Integer second argument must be non-null but is not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ListItemKtKt.ItemAccessory(this.$modifier, this.$uiState, this.$onBack, this.$onRetry, this.$onSelect, this.$onConfirm, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
