/*
 * Recompose-scope lambda that calls NavigationBackButton.BackButton again with the captured onBack
 * callback whenever Compose re-runs this scope.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BackButtonRecomposeScope implements Function2 {
    public final int changed;
    public final Function0 onBack;

    public BackButtonRecomposeScope(int i, Function0 function0) {
        this.onBack = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing 1 into the saved changed word sets the force bit, so BackButton runs again instead
        // of skipping. The Integer that Compose passes in is only unboxed.
        NavigationBackButton.BackButton(this.onBack, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
