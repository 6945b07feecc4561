/*
 * Restart lambda for ProductFilterKt.FilterContent, which takes fifteen values, the composer and
 * three int words. Every value captured at the first composition is held in a field and passed
 * back in the same order. The casts in invoke restate the fields' own types and change nothing.
 */
package app.document.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.lazy.LazyListState;

import checkout.CheckoutViewModel;

import productlist.ProductListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentWithArgsLambda implements Function2 {

    public final ProductListState state;
    public final CheckoutViewModel viewModel;
    public final LazyListState listState;
    public final boolean enabled;
    public final Function2 topBar;
    public final Function2 filters;
    public final Function2 chips;
    public final Function2 sheet;
    public final Function0 onClose;
    public final Function2 onApply;
    public final Function0 onReset;
    public final Function0 onDismiss;
    public final Function0 onSearch;
    public final Function0 onSelect;
    public final Function2 footer;
    /**
     * First changed word; only this one receives the force bit in invoke.
     */
    public final int changedFlags;
    /**
     * Second changed word, passed through updateChangedFlags without the extra bit.
     */
    public final int flagsMask;
    /**
     * Forwarded to FilterContent untouched, after both changed words.
     */
    public final int defaultFlags;

    public ContentWithArgsLambda(ProductListState state, CheckoutViewModel viewModel,
                                 LazyListState listState, boolean enabled,
                                 Function2 topBar, Function2 filters,
                                 Function2 chips, Function2 sheet,
                                 Function0 onClose, Function2 onApply,
                                 Function0 onReset, Function0 onDismiss,
                                 Function0 onSearch, Function0 onSelect,
                                 Function2 footer, int changedFlags,
                                 int flagsMask, int defaultFlags) {
        this.state = state;
        this.viewModel = viewModel;
        this.listState = listState;
        this.enabled = enabled;
        this.topBar = topBar;
        this.filters = filters;
        this.chips = chips;
        this.sheet = sheet;
        this.onClose = onClose;
        this.onApply = onApply;
        this.onReset = onReset;
        this.onDismiss = onDismiss;
        this.onSearch = onSearch;
        this.onSelect = onSelect;
        this.footer = footer;
        this.changedFlags = changedFlags;
        this.flagsMask = flagsMask;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flagsWord) {
        Composer composer2 = (Composer) composer;
        int flagsInt = ((Integer) flagsWord).intValue();
        // Only the first word gets bit 1 OR-ed in. For example, with changedFlags 6 and flagsMask
        // 4, the call receives updateChangedFlags(7) and updateChangedFlags(4).
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(flagsMask);

        ProductListState state = (ProductListState) this.state;
        CheckoutViewModel viewModel = (CheckoutViewModel) this.viewModel;
        LazyListState listState = (LazyListState) this.listState;
        Function0 onClose = (Function0) this.onClose;
        Function0 onReset = (Function0) this.onReset;
        Function0 onDismiss = (Function0) this.onDismiss;
        Function0 onSearch = (Function0) this.onSearch;
        Function0 onSelect = (Function0) this.onSelect;

        // Argument order must follow FilterContent exactly. Several neighbours share a type (five
        // Function0 callbacks, and four Function2 slots before onApply), so a swap would still
        // compile but wire the callbacks to the wrong places.
        ProductFilterKt.FilterContent(state, viewModel, listState, enabled,
                topBar, filters, chips, sheet, onClose, onApply, onReset, onDismiss,
                onSearch, onSelect, footer, composer2, changed, changed2, defaultFlags);
        return Unit.INSTANCE;
    }
}
