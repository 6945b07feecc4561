/*
 * Replays one of two modifier-taking composables by kind. Kind 0 draws PageScreens.showPageRow for
 * an OblanorViewData. Any other kind draws IconActionKt.showIconAction with a Function0 callback.
 * The stored flags get the force bit first.
 */
package app.feed.ui2;

import app.recipe.ui2.IconActionKt;
import app.wallet.viewdata.ComponentViewData;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ModifierActionCall implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Object target;
    public final int flags;

    /**
     * The first int is the mask and the second the kind. So (5, 0, m, data) shows the page row,
     * and mask 5 stays 5 because it is already odd.
     */
    public ModifierActionCall(int i, int i2, Modifier modifier, Object obj) {
        this.kind = i2;
        this.modifier = modifier;
        this.target = obj;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (i) {
            case 0:
                changed.intValue();
                int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PageScreens.showPageRow(this.modifier, (ComponentViewData.OblanorViewData) this.target, composer, valueOf);
                return Unit.INSTANCE;
            default:
                changed.intValue();
                int valueOf2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // showIconAction takes the mask and Composer before the modifier and callback,
                // unlike showPageRow, which takes them last.
                IconActionKt.showIconAction(valueOf2, composer, this.modifier, (Function0) this.target);
                return Unit.INSTANCE;
        }
    }
}
