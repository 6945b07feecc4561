/*
 * Restart lambda that recomposes LogInPromptSection.showLogInPrompt with its stored modifier, item
 * list and click callback, taking the Composer from p1 and forcing bit 0 of changedFlags.
 */
package app.cooking.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemListContentLambda implements Function2 {
    public final Modifier modifier;
    public final List items;
    public final Function0 onClick;
    public final int changedFlags;

    public ItemListContentLambda(Modifier modifier, List items, Function0 onClick, int changedFlags) {
        this.modifier = modifier;
        this.items = items;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // For example, stored flags 2 become 3 before updateChangedFlags; odd values are unchanged
        // by the OR.
        int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        List list = this.items;
        Function0 click = this.onClick;
        LogInPromptSection.showLogInPrompt(modifier, list, click, composer, c);
        return Unit.INSTANCE;
    }
}
