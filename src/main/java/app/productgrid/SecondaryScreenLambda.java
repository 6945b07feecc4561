/*
 * Callback taking a Composer and an Integer that redraws the loaded list by passing a SuccessState
 * and the other captured values to ProductGridScreen.ListContent. It mirrors ScreenContentLambda
 * but carries no refresh action, so only the retry action, the slot contents and the item-click
 * handler travel with the state. All are final fields set at construction and passed again on
 * every call.
 */
package app.productgrid;

import app.compose.lazy.LazyListState;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import app.viewdata2.CategoryState.SuccessState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SecondaryScreenLambda implements Function2 {
    public SecondaryScreenLambda(SuccessState state, LazyListState listState, boolean isEnabled, int count, Function2 bannerContent, Function2 sectionContent, Function2 footerContent, Function2 emptyContent, Function2 errorContent, Function2 loadingContent, Function0 onRetry, Function2 toolbarContent, Function1 onItemClick, int flags, int flags2) {
        this.state = state;
        this.listState = listState;
        this.isEnabled = isEnabled;
        this.count = count;
        this.bannerContent = bannerContent;
        this.sectionContent = sectionContent;
        this.footerContent = footerContent;
        this.emptyContent = emptyContent;
        this.errorContent = errorContent;
        this.loadingContent = loadingContent;
        this.onRetry = onRetry;
        this.toolbarContent = toolbarContent;
        this.onItemClick = onItemClick;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        // Bit 0 is set only in the first flag word; flags2 reaches updateChangedFlags unchanged,
        // so captured values of 2 and 2 enter as 3 and 2.
        int updatedFlags = ComposerUtils.updateChangedFlags(flags | 1);
        int updatedFlags2 = ComposerUtils.updateChangedFlags(this.flags2);
        // Thirteen captured arguments come first, then the composer and both flag words. The raw
        // function types would let a swapped pair compile unnoticed.
        ProductGridScreen.ListContent(state, listState, isEnabled, count, bannerContent, sectionContent, footerContent, emptyContent, errorContent, loadingContent, onRetry, toolbarContent, onItemClick, composer, updatedFlags, updatedFlags2);

        return Unit.INSTANCE;
    }

    public final SuccessState state;
    public final LazyListState listState;
    public final boolean isEnabled;
    public final int count;
    public final Function2 bannerContent;
    public final Function2 sectionContent;
    public final Function2 footerContent;
    public final Function2 emptyContent;
    public final Function2 errorContent;
    public final Function2 loadingContent;
    public final Function0 onRetry;
    public final Function2 toolbarContent;
    public final Function1 onItemClick;
    public final int flags;
    public final int flags2;
}
