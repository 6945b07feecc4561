/*
 * Restart callback for two single-argument composables, selected by a mode code. Mode 0 replays
 * EasterEggKt.EasterEggAnimation with a String, and every other value replays
 * DebitCardSettingsScreenKt.CardHeader with a UiText. $target holds whichever of the two objects
 * the mode needs.
 */
package campaign.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.components3.DebitCardSettingsScreenKt;
import app.label.text.UiText;

public final class SwitchingWrapper implements Function2 {
    public final int $switching;
    public final Object $target;
    public final int $$changed;

    /**
     * As in ModifierWrapper, the mode is the last argument; a nonzero mode with a String target
     * fails with ClassCastException at the UiText cast in invoke.
     */
    public SwitchingWrapper(Object obj, int i, int i2) {
        this.$switching = i2;
        this.$target = obj;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        int i = this.$switching;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int i2 = this.$$changed;
                int c = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                String str = (String) this.$target;
                EasterEggKt.EasterEggAnimation(str, composer, c);
                unit = Unit.INSTANCE;
                break;
            default:
                int i3 = this.$$changed;
                int c2 = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
                DebitCardSettingsScreenKt.CardHeader((UiText) this.$target, composer, c2);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
