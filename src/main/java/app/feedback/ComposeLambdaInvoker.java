/*
 * Re-runs one of two composables for a captured Modifier, chosen by mode: 0 draws
 * LoadingIndicator, and any other value draws RecipeComposables.GradientBackground. Both branches
 * cast the first argument to Composer. They then pass the stored mask, with bit 0 set, through
 * updateChangedFlags and return Unit.
 */
package app.feedback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import app.recipe.ui4.RecipeComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaInvoker implements Function2 {
    public final Modifier content;
    public final int changedBits;
    /**
     * Only 0 is special; 1, 2 or any other value all select GradientBackground.
     */
    public final int mode;

    public ComposeLambdaInvoker(Modifier content, int changedBits, int mode) {
        this.mode = mode;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Number changed;
        Object result;
        int updatedFlags;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer)composerArg;
                changed = (Number)changedArg;
                changed.intValue();

                Unit unit = Unit.INSTANCE;
                // For example, changedBits 0x2 becomes 0x3 before updateChangedFlags.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                LoadingIndicatorKt.LoadingIndicator(this.content, composer, updatedFlags);
                result = unit;
                break;
            default:
                composer = (Composer)composerArg;
                changed = (Number)changedArg;
                changed.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                RecipeComposables.GradientBackground(this.content, composer, updatedFlags);
                result = Unit.INSTANCE;
        }

        return result;
    }
}
