/*
 * Shows a list item by calling ListItemComponents.ListItemContent with a stored Modifier and
 * SampleProductCardViewData, plus the composer passed to invoke.
 */
package app.checkout2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.checkout.state.SampleProductCardViewData;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TrailingContent implements Function2 {

    public final Modifier modifier;
    public final SampleProductCardViewData badge;
    public final int changedFlags;

    /**
     * The Modifier comes first and the view data second, the same order in which invoke passes
     * them on.
     */
    public TrailingContent(
            Modifier active,
            SampleProductCardViewData checked, int progress) {
        modifier = active;
        badge = checked;
        changedFlags = progress;
    }

    /**
     * The index argument is ignored, and composer must be a Composer.
     */
    @Override
    public Object invoke(Object composer, Object index) {
        // Bit 0 is set before RecomposeScopeImplKt.updateChangedFlags; for example, 0 becomes 1.
        final int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ListItemComponents.ListItemContent(modifier, badge, (Composer) composer, i);
        return Unit.INSTANCE;
    }
}
