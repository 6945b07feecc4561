/*
 * Re-runs QuantityStepperKt.animatedContainer with a captured enabled flag, target width,
 * alignment, maximum container width, background colour int and style holder.
 */
package app.quantity2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import compose.StateHolder;

import layout.ContentAlignment;

import material.CachedState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRecomposerWithFlag implements Function2 {

    public CachedState cachedState;
    public final boolean $isEnabled;
    public final float $targetWidth;
    public final ContentAlignment $alignment;
    public final float $maxContainerWidth;
    public final int $bgColor;
    public final StateHolder $style;
    public final int $$changed;

    /**
     * Arguments are taken in the same order animatedContainer receives them, with the change mask
     * last.
     */
    public ContentRecomposerWithFlag(boolean z, float f, ContentAlignment alignment, float f2, int i, StateHolder state, int i2) {
        this.$isEnabled = z;
        this.$targetWidth = f;
        this.$alignment = alignment;
        this.$maxContainerWidth = f2;
        this.$bgColor = i;
        this.$style = state;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        StateHolder state = this.$style;
        // The Composer comes after the style and before the mask, which has bit 0 set through
        // updateChangedFlags. No default mask is passed.
        QuantityStepperKt.animatedContainer(this.$isEnabled, this.$targetWidth, this.$alignment, this.$maxContainerWidth, this.$bgColor, state, (Composer) obj, changed);
        return Unit.INSTANCE;
    }
}
