package app.compose.screens3;

import runtime.Composer;
import runtime.ComposerUtils;

import androidx.compose.ui.Modifier;

import receipt.ReceiptLine;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Captured arguments for re-running renderSubtitleItem when this group is recomposed.
 */
public final class ModifierUpdateLambda implements Function2 {
    public final Modifier modifier;
    public final ReceiptLine.SubtitleItem state;
    public final int flags;

    public ModifierUpdateLambda(Modifier modifier, ReceiptLine.SubtitleItem state, int flags) {
        this.modifier = modifier;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg, Object parameter) {
        // The second argument is boxed as an Integer and is read but not used here.
        Composer composer = (Composer)arg;
        ((Integer)parameter).intValue();
        arg = this.modifier;
        ReceiptLine.SubtitleItem subtitleItem = this.state;
        SubtitleItemRow.renderSubtitleItem((Modifier)arg,
                subtitleItem, composer, ComposerUtils.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
