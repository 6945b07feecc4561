/*
 * One restart lambda class serves two composables, so a single field pair carries both argument
 * sets; first and second are plain Objects whose real types depend on kind. On each rerun invoke
 * casts them back and calls the chosen composable with the captured change bits, bit 0 set to
 * force recomposition.
 */
package app.bonus.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.feedback2.MissingProductFeedbackSection;
import app.label.text.UiText;
import style.ColorStyle;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda keyed by kind: 0 calls BonusValue with a UiText and a ColorStyle, any other value
 * calls renderMissingProductFeedback with a Modifier and a Function0.
 */
public final class ThemedArgContentLambda implements Function2 {
    /**
     * Fixed at construction; only 0 is tested, so every other value falls through to the feedback
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changedBits;

    public ThemedArgContentLambda(Object first, int changedBits, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        int kind = this.kind;
        Composer composer2 = (Composer)composer;
        Integer changed = (Integer) flags;

        switch (kind) {

            case 0: {

                changed.intValue();
                UiText viewModel = (UiText) this.first;
                ColorStyle onEvent = (ColorStyle)this.second;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                SeldeNexKt.BonusValue(viewModel, onEvent, (Composer)composer2, (int)changedFlags);

                Unit unit = Unit.INSTANCE;
                return unit;

            }
        }

        changed.getClass();
        Modifier modifier = (Modifier)this.first;
        Function0 onFeedback = (Function0)this.second;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // renderMissingProductFeedback takes the flags before the Composer and the Modifier before
        // the callback, unlike the BonusValue call above; keep this order when editing.
        MissingProductFeedbackSection.renderMissingProductFeedback((int)changedFlags, (Composer)composer2, modifier, onFeedback);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
