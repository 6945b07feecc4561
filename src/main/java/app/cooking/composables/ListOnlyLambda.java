/*
 * Restart lambda that recomposes RecipeLaneCard.RecipeLane with the stored list, index and click
 * callback, using the Composer from p1.
 */
package app.cooking.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListOnlyLambda implements Function2 {
    public final List items;
    /**
     * Passed unchanged to RecipeLane; no bounds check against items happens here.
     */
    public final int index;
    public final Function0 onClick;
    public final int changedFlags;

    public ListOnlyLambda(List items, int index, Function0 onClick, int changedFlags) {
        this.items = items;
        this.index = index;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Setting bit 0 first means stored 0 is passed as updateChangedFlags(1) and stored 5 as
        // updateChangedFlags(5).
        int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        RecipeLaneCard.RecipeLane(items, index, onClick, composer, c);
        return Unit.INSTANCE;
    }
}
