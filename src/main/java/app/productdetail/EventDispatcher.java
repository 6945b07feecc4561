/*
 * A zero-argument action that hands one value, chosen by kind, to a stored one-argument callback.
 * Kind 0 sends the selected image index computed from pager view data. Kind 1 sends large product
 * card data, and any other kind sends recipe view data.
 */
package app.productdetail;

import app.model.basket.LargeProductCardViewData;
import app.productimage.pager.ProductImagePagerViewData;
import app.productimage.pager.ProductImagePagerViewDataKt;
import app.recipe2.RecipeModelViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventDispatcher implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Object target;

    public EventDispatcher(int kind, Object target, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Integer index;
        switch (this.kind) {
            case 0:
                // The index is read from the stored view data at the moment of the call, not at
                // construction.
                index = ProductImagePagerViewDataKt.selectedImageIndex((ProductImagePagerViewData) this.target);
                this.callback.invoke(index);
                break;
            case 1:
                this.callback.invoke((LargeProductCardViewData) this.target);
                break;
            default:
                Function1 callback = this.callback;
                // Only this branch allows a null callback and skips the call; kinds 0 and 1 would
                // throw NullPointerException on null.
                if (callback != null) {
                    callback.invoke((RecipeModelViewData) this.target);
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
