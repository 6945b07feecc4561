/*
 * Recomposition callback for DataConsentScreensKt.ConsentLinkText that replays its modifier,
 * title, style and flag arguments.
 */
package app.compose.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

public final class ComposableStateWrapper implements Function2 {
    public final int $$changed;
    /**
     * Bit mask of the parameters left at their defaults. Unlike $$changed it is passed back
     * unchanged, so the same defaults apply on every rerun.
     */
    public final int $$default;
    public final String $title;
    public final Modifier modifier;
    public final TextStyle style;

    public ComposableStateWrapper(Modifier modifier, String str, TextStyle textStyle, int i, int i2) {
        this.modifier = modifier;
        this.$title = str;
        this.style = textStyle;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The second invoke argument is unboxed and then discarded; only the captured flags are
        // used.
        int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        DataConsentScreensKt.ConsentLinkText(this.modifier, this.$title, this.style, composer, c, this.$$default);
        return Unit.INSTANCE;
    }
}
