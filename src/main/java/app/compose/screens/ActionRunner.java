/*
 * Packs one of three deferred click actions into one no-argument callback, choosing the action by
 * variant and reading its inputs from three untyped slots. The caller must put objects of the
 * types each branch casts to into the slots, or invoke throws ClassCastException. Every branch
 * returns Unit, so the object fits Kotlin's () -> Unit shape.
 */
package app.compose.screens;

import androidx.compose.runtime.State;

import app.compose.recycler.ComposeItemAccess;
import app.model.basket.ProductCardViewData;
import app.stamps.RequestViewData;
import app.ui.components.BottomSheetScope;

import config.ConfigHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.ah.appie.mylist.mylistview.adapters.products.BasketProductCardAdapterDelegate;

public final class ActionRunner implements Function0 {
    public final Object first;
    public final int variant;
    public final Object second;
    public final Object third;

    public ActionRunner(Object first, int variant, Object second, Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 and 1 are matched explicitly; any other value, not just 2, takes the default
        // branch.
        switch (this.variant) {
            case 0:
                // The third slot must hold the RequestLink subtype; its URL goes to the callback
                // as the second argument, after the string from the second slot.
                String str = ((RequestViewData.RequestLink) ((RequestViewData) this.third)).getUrl();
                ((Function2) this.first).invoke((String) this.second, str);
                return Unit.INSTANCE;
            case 1:
                // The sheet is hidden only while the state reads true, but the holder is closed in
                // both cases.
                if (((Boolean) ((State) this.third).getValue()).booleanValue()) {
                    ((BottomSheetScope) this.first).hideSheet();
                }
                ((ConfigHolder) this.second).close();
                return Unit.INSTANCE;
            default:
                ((BasketProductCardAdapterDelegate) this.first).getOnPlusClicked().invoke(((ComposeItemAccess) this.second).getPosition(), (ProductCardViewData) this.third);
                return Unit.INSTANCE;
        }
    }
}
