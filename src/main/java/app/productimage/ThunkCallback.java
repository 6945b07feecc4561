/*
 * Evaluates one of four thunks on its source, chosen by kind: kind 0 returns the pager's selected
 * image index, kinds 1 and 2 invoke a Function0 (either directly or as the second element of a
 * Pair) and return Unit, and any other kind returns the size of the list held in a Compose State.
 */
package app.productimage;

import androidx.compose.runtime.State;

import app.productimage.pager.ProductImagePagerViewData;
import app.productimage.pager.ProductImagePagerViewDataKtKt;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThunkCallback implements Function0 {
    public final int kind;
    public final Object source;

    public ThunkCallback(Object object, int n) {
        this.kind = n;
        this.source = object;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProductImagePagerViewDataKtKt.selectedImageIndex((ProductImagePagerViewData) this.source);
            case 1: {
                ((Function0) this.source).invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                ((Function0) ((Pair) this.source).getSecond()).invoke();
                return Unit.INSTANCE;
            }
            default:
                return ((List) ((State) this.source).getValue()).size();
        }
    }
}
