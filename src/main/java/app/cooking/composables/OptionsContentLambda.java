/*
 * Restart lambda that recomposes PreferencesSection.showPreferences with its stored modifier,
 * title, items, selection callback and click callback, taking the Composer from p1.
 */
package app.cooking.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OptionsContentLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final List items;
    public final Function1 onSelect;
    public final Function0 onClick;
    /**
     * Recorded at the first call and reused, unchanged, on every recomposition.
     */
    public final int changedFlags;

    public OptionsContentLambda(Modifier modifier, String title, List items, Function1 onSelect, Function0 onClick, int changedFlags) {
        this.modifier = modifier;
        this.title = title;
        this.items = items;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 of changedFlags is set before updateChangedFlags: stored 12 becomes 13, and stored
        // 13 stays 13.
        int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Function1 select = this.onSelect;
        Function0 click = this.onClick;
        // Arguments keep constructor order, with the composer and derived flags added at the end.
        PreferencesSection.showPreferences(modifier, title, items, select, click, composer, c);
        return Unit.INSTANCE;
    }
}
