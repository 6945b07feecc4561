/*
 * Replays a single-argument composable: mode 0 draws ComposableGroup.cardTexts for large offer
 * card data, and any other mode draws FillColumnKt.FillColumn with a Modifier. content is cast
 * inside invoke according to mode, so it must hold the expected type or a ClassCastException is
 * thrown.
 */
package app.ui.card;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.address.ui.FillColumnKt;

import bonus.LargeOfferProductCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
    // selects the composable that invoke() forwards to
    public final int mode;
    public final Object content;
    public final int changedFlags;

    public ContentInvoker(Object content, int changedFlags, int mode) {
        this.mode = mode;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Despite its name, the second parameter is the boxed Integer; the Composer arrives as obj.
     */
    @Override public Unit invoke(Object obj, Object composer) {
        switch (mode) {
            case 0: {
                Composer po = (Composer)obj;
                ((Integer)composer).intValue();
                // Both branches derive the flags the same way: the stored changedFlags OR 1, then
                // updateChangedFlags.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ComposableGroup.cardTexts((LargeOfferProductCardViewData)content, po, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                Composer po = (Composer)obj;
                ((Integer)composer).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                FillColumnKt.FillColumn((Modifier)content, po, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
