/*
 * Re-runs ProductItem for one product card when Compose asks this scope to recompose. The card
 * data, the int flags and the three composable slots captured at construction are passed back
 * unchanged, and only the changed mask is rebuilt from the captured value. All fields are final,
 * so every invocation renders the same inputs.
 */
package app.alternatives;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import app.model.basket.SmallProductCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRecomposeLambda implements Function2 {
    public final SmallProductCardViewData scope;
    public final int flags;
    public final Function2 content;
    public final Function2 header;
    public final Function2 overlay;
    public final int changedFlags;

    public ComposeRecomposeLambda(SmallProductCardViewData smallProductCardViewData, int flags, Function2 content, Function2 header, Function2 overlay, int changedFlags) {
        this.scope = smallProductCardViewData;
        this.flags = flags;
        this.content = content;
        this.header = header;
        this.overlay = overlay;
        this.changedFlags = changedFlags;
    }

    /**
     * Same arguments are passed again; only the changed flags go through RecomposeScopeImplKt.updateChangedFlags with bit 1 set.
     */
    public final Object invoke(Object composerObject, Object changed) {
        // The second argument must be an Integer: unboxing it below throws on null or on any other
        // type, and its value is then dropped.
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ProductItemKt.ProductItem(this.scope, this.flags, this.content, this.header, this.overlay, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
