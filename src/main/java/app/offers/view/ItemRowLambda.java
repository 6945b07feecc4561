package app.offers.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import screen.ScreenSize;

/**
 * Restart lambda that re-renders one offer item through the delegate with the captured arguments.
 */
public final class ItemRowLambda implements Function2 {
    /**
     * Never assigned by the constructor, so it stays null unless set elsewhere.
     */
    public Modifier modifier;
    public final OfferItemAdapterDelegate content;
    public final OfferItemViewData items;
    public final int index;
    public final ScreenSize onEvent;
    public final int changedFlags;

    public ItemRowLambda(OfferItemAdapterDelegate content, OfferItemViewData items, int index, ScreenSize onEvent, int changedFlags) {
        this.content = content;
        this.items = items;
        this.index = index;
        this.onEvent = onEvent;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        // Bit 0 forces the item to recompose instead of skipping.
        int args = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        OfferItemAdapterDelegate handler = content;
        OfferItemViewData viewData = items;
        int index = this.index;
        ScreenSize event = onEvent;
        // The delegate receives the index and screen size exactly as captured at the original
        // call.
        handler.renderItem(viewData, index, event, composer, args);
        return Unit.INSTANCE;
    }
}
