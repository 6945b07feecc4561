/*
 * Recomposition callback that replays a GiftImage call with all eight captured values: the text,
 * the modifier, three float spacings, the content description and two flag words. Only
 * changedFlags gets bit 0 set and goes through updateChangedFlags; defaultFlags is passed on
 * unchanged.
 */
package app.gifting.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextSpacingLambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final float startSpace;
    public final float topSpace;
    public final float endSpace;
    public final String contentDescription;
    public final int changedFlags;
    public final int defaultFlags;

    public TextSpacingLambda(String text, Modifier modifier, float startSpace, float topSpace, float endSpace, String contentDescription, int changedFlags, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.startSpace = startSpace;
        this.topSpace = topSpace;
        this.endSpace = endSpace;
        this.contentDescription = contentDescription;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        Composer composer = (Composer) obj;
        ((Integer) changedArg).intValue();
        GiftImageKt.GiftImage(
            this.text, this.modifier, this.startSpace, this.topSpace, this.endSpace, this.contentDescription, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
