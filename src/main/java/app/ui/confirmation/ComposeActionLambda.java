/*
 * Compose restart callback with two shapes, chosen by constructor: kind 0 re-invokes
 * ConfirmationDetails for bullet points, and kind 1 re-invokes CollapsibleContent with a modifier
 * and an image theme. Both set the lowest bit of the stored changed flags and pass the result
 * through updateChangedFlags.
 */
package app.ui.confirmation;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.adui.AdContentKt;
import layout.ScopeInstance;
import app.loyalty.ThemeConfiguration;
import ui.state.PaymentMethodState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeActionLambda implements Function2 {
    public final int kind;
    public final Object composable;
    public final Object content;
    public final int changedFlags;

    public ComposeActionLambda(Modifier modifier, ThemeConfiguration.ImageTheme theme, int changedFlags) {
        kind = 1;
        this.composable = modifier;
        this.content = theme;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        switch (kind) {
            case 0: {
                ConfirmationScreenKt.ConfirmationDetails((PaymentMethodState.BulletPoints) content, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            default:
                AdContentKt.CollapsibleContent((Modifier) composable, (ThemeConfiguration.ImageTheme) content, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    public ComposeActionLambda(PaymentMethodState.BulletPoints bulletPoints, int changedFlags) {
        kind = 0;
        // The kind 0 path never reads composable, so ScopeInstance.INSTANCE only fills the final
        // field.
        composable = ScopeInstance.INSTANCE;
        this.content = bulletPoints;
        this.changedFlags = changedFlags;
    }
}
