/*
 * Rebuilds a CardButton call from stored arguments. When Compose invokes this object with a
 * composer, it passes the captured tab view data, the Function0, the modifier and the two long
 * sizes to CardButtonKt.CardButton.
 */
package app.tabs3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoxContentRenderer implements Function2 {
    public final TabViewData state; public final Function0 content; public final Modifier modifier; public final long width;
    public final long height; public final int flags;

    public BoxContentRenderer(TabViewData state, Function0 content, Modifier modifier, long width, long height, int flags) {
        this.state = state; this.content = content; this.modifier = modifier; this.width = width; this.height = height; this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The mask comes from the flags captured at construction, not from the incoming value.
        // Setting bit 0, which is Compose's force bit, makes the restarted call recompose, and
        // updateChangedFlags then adjusts the rest of the mask for reuse.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        TabViewData state = this.state; Function0 content = this.content; Modifier modifier = this.modifier;
        long width = this.width; long height = this.height;
        CardButtonKt.CardButton(state, content, modifier, width, height, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
