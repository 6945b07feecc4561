/*
 * Callback taking a Composer and an Integer that redraws the product list screen by handing every
 * captured value to ProductGridScreen.ProductsContent in constructor order. The captured values
 * are the state, the list state, the slot contents for banner, section, footer, empty, error,
 * loading and toolbar, the refresh and retry actions and the item-click handler. All of them are
 * final fields set at construction and passed again on every call; only the composer and the two
 * recomputed flag words differ between invocations.
 */
package app.productgrid;

import app.compose.lazy.LazyListState;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import app.viewdata2.CategoryState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public ScreenContentLambda(CategoryState state, LazyListState listState, boolean isEnabled, int count, Function2 bannerContent, Function2 sectionContent, Function2 footerContent, Function2 emptyContent, Function2 errorContent, Function2 loadingContent, Function0 onRefresh, Function0 onRetry, Function2 toolbarContent, Function1 onItemClick, int flags, int flags2) {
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
        this.onRefresh = onRefresh;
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

        // Only the first flag word has bit 0 set before updateChangedFlags; the second goes
        // through as captured. Captured flags of 8 and flags2 of 8 therefore enter as 9 and 8.
        int updatedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
        int updatedFlags2 = ComposerUtils.updateChangedFlags(flags2);
        // The composer and the two flag words follow the fourteen captured arguments. Several
        // arguments share raw function types, so a reordering would still compile but would wire
        // slots to the wrong places.
        ProductGridScreen.ProductsContent(state, listState, isEnabled, count, bannerContent, sectionContent, footerContent, emptyContent, errorContent, loadingContent, onRefresh, onRetry, toolbarContent, onItemClick, composer, updatedFlags, updatedFlags2);

        return Unit.INSTANCE;
    }

    public final CategoryState state;
    public final LazyListState listState;
    public final boolean isEnabled;
    public final int count;
    public final Function2 bannerContent;
    public final Function2 sectionContent;
    public final Function2 footerContent;
    public final Function2 emptyContent;
    public final Function2 errorContent;
    public final Function2 loadingContent;
    public final Function0 onRefresh;
    public final Function0 onRetry;
    public final Function2 toolbarContent;
    public final Function1 onItemClick;
    public final int flags;
    public final int flags2;
}
