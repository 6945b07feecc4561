/*
 * Restart lambda that re-invokes one of three composables, chosen by kind, with the Composer taken
 * from p1. Each branch sets bit 0 of the stored changedFlags and passes the result through
 * updateChangedFlags before the call. The two Object fields change meaning with kind, so the
 * constructor used and the kind must agree, or the casts throw.
 */
package app.cooking.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import app.label.text.UiText;
import app.lambda.PrimaryButtonScreens;
import app.recipe.ui5.IconTextButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentInvoker implements Function2 {
    public final int kind;
    public final Object callback;
    public final Object modifier;
    public final int changedFlags;

    /**
     * Fixes kind 2, which reaches the default branch, so modifier must be a Modifier and callback
     * a Function0.
     */
    public ComposeContentInvoker(int changedFlags, Modifier modifier, Function0 callback) {
        this.kind = 2;
        this.modifier = modifier;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    // kind selects which composable is recomposed.
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // 6 | 1 is 7, and 7 | 1 is still 7, so bit 0 ends up set whatever was stored.
                int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                RecipeStepByStepScreenKt.stepByStepScreen((RecipeStepByStepViewModel) callback, (Modifier) modifier, composer, c);
                return Unit.INSTANCE;
            // For kind 1 the fields swap roles: callback holds the UiText and modifier holds the
            // click Function0.
            case 1:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                int c2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                PrimaryButtonScreens.PrimaryButton((UiText) callback, (Function0) modifier, composer2, c2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) p1;
                ((Integer) p2).getClass();
                IconTextButtonKt.IconTextButton(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer3, (Modifier) modifier, (Function0) callback);
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes any kind; values other than 0 and 1 fall to the IconTextButton branch.
     */
    public ComposeContentInvoker(Object callback, int changedFlags, int kind, Object modifier) {
        this.kind = kind;
        this.callback = callback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
}
