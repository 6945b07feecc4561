/*
 * Restart callback for two single-argument composables, picked by the mode fixed at construction.
 * Mode 0 re-runs ScratchScreenKt.WarningMessage, and any other mode re-runs
 * LannoNiaDialogKt.TitleText. Both branches build the change word the same way, OR-ing in the
 * forced bit before updateChangedFlags, and both return Unit.
 */
package campaign.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.lannonia.LannoNiaDialogKt;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierWrapper implements Function2 {
    public final Object $$this$ModifiedItemCard;
    public final int $switching;
    public final int $$changed;

    /**
     * The mode is the last constructor argument and the change word is the middle one; for
     * example, new ModifierWrapper(text, 0, 1) selects TitleText with a change word of 0.
     */
    public ModifierWrapper(Object obj, int i, int i2) {
        this.$switching = i2;
        this.$$this$ModifiedItemCard = obj;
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
                // The single captured object must be a Modifier in mode 0 and a AnnotatedString otherwise.
                Modifier modifier = (Modifier) this.$$this$ModifiedItemCard;
                ScratchScreenKt.WarningMessage(modifier, composer, c);
                unit = Unit.INSTANCE;
                break;
            default:
                int i3 = this.$$changed;
                int c2 = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
                AnnotatedString annotatedText = (AnnotatedString) this.$$this$ModifiedItemCard;
                LannoNiaDialogKt.TitleText(annotatedText, composer, c2);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
