/*
 * Callback taking a Composer and an Integer that redraws the recipe image action button. It passes
 * the captured modifier, image, enabled state and click action to ImageSection.showActionButton.
 */
package app.recipe.builder;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import no.RecipeImage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChipLambda implements Function2 {
    public ChipLambda(Modifier modifier, RecipeImage image, boolean isEnabled, Function0 onClick, int flags) {
        this.modifier = modifier;
        this.image = image;
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;

        ((Integer) p2).getClass();
        // Bit 0 is set before updateChangedFlags, so captured flags of 0 become 1. The Integer's
        // value is unused; getClass only dereferences it, so a null there throws.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        boolean isEnabled = this.isEnabled;
        Function0 onClick = this.onClick;

        ImageSection.showActionButton(modifier, image, isEnabled, onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }

    public final Modifier modifier;
    public final RecipeImage image;
    public final boolean isEnabled;
    public final Function0 onClick;
    public final int flags;
}
