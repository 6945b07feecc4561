/*
 * Compose restart callback that re-runs EasterEggContent with the captured CardVisibility each
 * time its scope restarts; the runtime supplies the Composer, and the Integer argument is only
 * unboxed.
 */
package campaign.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.scratching.CardVisibility;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComponentWrapper implements Function2 {
    public final CardVisibility $component;
    public final int $$changed;

    /**
     * The change word is stored exactly as given; the forced bit is added only inside invoke, so
     * the stored value never changes.
     */
    public ComponentWrapper(CardVisibility cardVisibility, int i) {
        this.$component = cardVisibility;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Low bit forced on so the restart redraws; other captured flag bits pass through RecomposeScopeImplKt.updateChangedFlags.
        int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        BelvaTraEasterEggKt.EasterEggContent(this.$component, composer, c);
        return Unit.INSTANCE;
    }
}
