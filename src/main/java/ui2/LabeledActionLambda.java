/*
 * Restart lambda for SearchTopBarKt.SearchTopBar. It stores the modifier, label, two booleans, the
 * back and action callbacks and two int words, and replays the call on the composer Compose
 * provides.
 */
package ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledActionLambda implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final boolean enabled;
    public final boolean focused;
    public final Function0 onBackClick;
    public final Function0 onActionClick;
    public final int changedFlags;
    /**
     * Passed to SearchTopBar after the changed word, exactly as captured; unlike changedFlags, it
     * is neither OR-ed with 1 nor passed through updateChangedFlags.
     */
    public final int defaultFlags;

    public LabeledActionLambda(Modifier modifier, String label, boolean enabled, boolean focused,
            Function0 onBackClick, Function0 onActionClick, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.focused = focused;
        this.onBackClick = onBackClick;
        this.onActionClick = onActionClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flagsWord) {
        Composer composer2 = (Composer) composer;
        int flagsInt = ((Integer) flagsWord).intValue();
        // Only the changed word gets the force bit before normalization.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
        SearchTopBarKt.SearchTopBar(modifier, label, enabled, focused,
                onBackClick, onActionClick, composer2, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
