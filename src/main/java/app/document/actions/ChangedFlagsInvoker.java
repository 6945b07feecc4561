package app.document.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.internal.PagingItemAdapter;
import app.lane.ui.LoadMoreAdapter;

import androidx.compose.ui.Modifier;

import productlist.ProductListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import loading.LoadMoreViewData;

import screen.ScreenSize;

/**
 * Composable restart lambda shared by two call sites; kind picks which render method is re-invoked
 * with the captured arguments.
 */
public final class ChangedFlagsInvoker implements Function2 {

    public Modifier modifier;
    public final int kind;
    public final PagingItemAdapter target;
    public final Object argument;
    public final int changedFlags;
    public final ScreenSize content;
    public final int changedFlagsSeed;

    /**
     * Builds the product card variant; kind 0 falls through to the default branch.
     */
    public ChangedFlagsInvoker(ProductCardDelegate target, ProductListItem argument, int changedFlags, ScreenSize content, int changedFlagsSeed) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
        this.changedFlags = changedFlags;
        this.content = content;
        this.changedFlagsSeed = changedFlagsSeed;
    }

    /**
     * Builds the load-more variant; kind 1 selects the second branch.
     */
    public ChangedFlagsInvoker(LoadMoreAdapter target, LoadMoreViewData argument, int changedFlags, ScreenSize content, int changedFlagsSeed) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
        this.changedFlags = changedFlags;
        this.content = content;
        this.changedFlagsSeed = changedFlagsSeed;
    }

    @Override
    public final Object invoke(Object composer, Object flagsWord) {
        // Any kind other than 1, including 0, renders the product card; the cast of target must
        // match the constructor that set kind.
        switch (this.kind) {
            default:
                Composer composer2 = (Composer) composer;
                int flagsInt = ((Integer) flagsWord).intValue();
                // Bit 0 is forced on before updating the flags so the re-invoked call recomposes,
                // e.g. a seed of 0b110 becomes 0b111.
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlagsSeed | 0x1);
                ((ProductCardDelegate) target).RenderItem(
                        (ProductListItem) argument, changedFlags, content, composer2, changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                int flagsInt2 = ((Integer) flagsWord).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(changedFlagsSeed | 0x1);
                ((LoadMoreAdapter) target).Render(
                        (LoadMoreViewData) argument, changedFlags, content, composer3, changed2);
                return Unit.INSTANCE;
        }
    }
}
