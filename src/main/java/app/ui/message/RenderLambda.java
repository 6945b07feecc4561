/*
 * Captures one Label call, with sticker view data, a modifier and a flag word, so Compose can
 * rerun it with a new Composer after checking that the second argument is an Integer.
 */
package app.ui.message;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import productdetail.viewdata.StickerViewData;

public final class RenderLambda implements Function2 {
    public final /* synthetic */ int flags;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ StickerViewData state;

    public /* synthetic */ RenderLambda(StickerViewData stickerViewData, Modifier modifier, int i) {
        this.state = stickerViewData;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The last argument, the default flags, is always 0, so Label gets no default-parameter
        // bits from this path.
        LabelKt.Label(this.state, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
        return Unit.INSTANCE;
    }
}
