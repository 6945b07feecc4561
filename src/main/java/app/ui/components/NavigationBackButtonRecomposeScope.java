/*
 * Recompose-scope lambda that calls NavigationBackButton.renderBackButton again with the captured
 * click handler, enabled flag and modifier when Compose re-runs this scope.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class NavigationBackButtonRecomposeScope implements Function2 {
    public final int changed;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function0 onClick;

    /**
     * changed is the first constructor parameter here, while renderBackButton takes it after the
     * composer, so the order differs between the two calls.
     */
    public NavigationBackButtonRecomposeScope(int i, Modifier modifier2, Function0 function0, boolean z) {
        this.modifier = modifier2;
        this.enabled = z;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The trailing 0 is a fixed argument; no second flag word is captured for this composable.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 forces recomposition.
        NavigationBackButton.renderBackButton(this.onClick, this.enabled, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
