/*
 * Calls TelteLioSection again with the stored text, selected flag and click callback, plus the
 * composer supplied when invoke is called.
 */
package app.teltelio.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for TelteLioSection. Note that the constructor takes its parameters in
 * a different order from the fields.
 */
public final class LabelWrapper implements Function2 {
    public final String text;
    public final boolean selected;
    public final Function0 onClick;
    public final int changed;

    public LabelWrapper(int changed, String text, Function0 onClick, boolean selected) {
        this.text = text;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Arguments follow field order (text, selected, onClick), and the mask has its lowest bit
        // set, e.g. 0b10 becomes 0b11.
        TelteLioComposableKt.TelteLioSection(this.text, this.selected, this.onClick, (Composer) composer, changedFlags);
        return Unit.INSTANCE;
    }
}
