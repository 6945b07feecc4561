/*
 * Calls SavingsContent.TabRow with a captured boolean, a Resources instance, an int, an item list
 * and a toggle callback, then returns Unit.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import android.content.res.Resources;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Lambda for rendering the tab row. */
public final class ToggleContentLambda2 implements Function2 {
    public final boolean expanded;
    public final Resources resources;
    /**
     * Passed to TabRow as a plain int beside Resources. This class does not resolve it.
     */
    public final int titleRes;
    /**
     * The caller's list reference is stored, so later changes to that same list are visible when
     * invoke runs.
     */
    public final List items;
    public final Function1 onToggle;
    public final int changedFlags;

    public ToggleContentLambda2(boolean expanded, Resources resources, int titleRes,
                                  List items, Function1 onToggle, int changedFlags) {
        this.expanded = expanded;
        this.resources = resources;
        this.titleRes = titleRes;
        this.items = items;
        this.onToggle = onToggle;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // Bit 1 is ORed into the stored flags before conversion by RecomposeScopeImplKt.updateChangedFlags. The composer argument
        // is only cast at the call.
        int newFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        // Receives the mask built from the stored one with bit 0 set, so 0 becomes 1. The changed
        // value passed to invoke is not forwarded.
        SavingsContent.TabRow(expanded, resources, titleRes, items, onToggle,
                (Composer) composer, newFlags);

        return Unit.INSTANCE;
    }
}
