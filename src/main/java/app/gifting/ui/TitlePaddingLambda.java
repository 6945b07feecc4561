/*
 * Recomposition callback that redraws TwoLineText from a captured title, subtitle and three float
 * paddings, using the Composer it is given. changedFlags is ORed with 1 and passed through
 * updateChangedFlags, so 8 becomes 9, while defaultFlags is handed over untouched.
 */
package app.gifting.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitlePaddingLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final float spacing;
    public final int changedFlags;
    public final int defaultFlags;

    public TitlePaddingLambda(String title, String subtitle, float horizontalPadding, float verticalPadding, float spacing, int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.spacing = spacing;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        Composer composer = (Composer) obj;
        ((Integer) changedArg).intValue();
        TwoLineTextKt.TwoLineText(this.title, this.subtitle, this.horizontalPadding, this.verticalPadding, this.spacing, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
