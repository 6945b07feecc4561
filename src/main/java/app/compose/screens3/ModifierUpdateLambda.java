/*
 * Replays SubtitleItemRow.renderSubtitleItem with a captured modifier and subtitle item, passing
 * the current Composer and the stored mask with its lowest bit set, run through
 * updateChangedFlags. invoke returns Unit whatever the item holds.
 */
package app.compose.screens3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import receipt.Item2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierUpdateLambda implements Function2 {
    public final Modifier modifier;
    public final Item2.SubtitleItem state;
    public final int flags;

    public ModifierUpdateLambda(Modifier modifier, Item2.SubtitleItem state, int flags) {
        this.modifier = modifier;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg, Object parameter) {
        Composer composer = (Composer)arg;
        ((Integer)parameter).intValue();
        arg = this.modifier;
        Item2.SubtitleItem subtitleItem = this.state;
        SubtitleItemRow.renderSubtitleItem((Modifier)arg,
                subtitleItem, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
