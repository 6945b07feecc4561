/*
 * Calls one of two composables with the modifier, state and config it captured, chosen by kind:
 * kind 0 renders StateScreen for a failure view state with screen actions, and any other kind
 * renders BannerWithSubtitle with an image source and composable content. invoke takes a Composer
 * and an Integer, and both branches return Unit.
 */
package app.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.pelnetro.ui.PelneTroScreenActions;
import app.stamps.ui.BannerComposables;

import androidx.compose.ui.Modifier;

import pelnetro.presentation.ViewState;

import image.source.ImageSource;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenLambda implements Function2 {
    /**
     * Changed mask given at construction; invoke sets its low bit and passes it through
     * updateChangedFlags before each call.
     */
    public final int flags;
    public final int kind;
    public final Modifier modifier;
    public final Object state;
    public final Object config;

    public ComposeScreenLambda(int n, int n2, Modifier modifier, Object object, Object object2) {
        this.kind = n2;
        this.modifier = modifier;
        this.state = object;
        this.config = object2;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        // The Integer second argument is only checked for its type, and its value is not used; a
        // non-Integer throws ClassCastException.
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        switch (n) {
            case 0: {
                int n2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ViewState.Failure state = (ViewState.Failure) this.state;
                PelneTroScreenActions config = (PelneTroScreenActions) this.config;
                StateScreenKt.StateScreen(this.modifier, state, config, composer, n2);
                return Unit.INSTANCE;
            }
            default: {
                int n3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposableLambda content = (ComposableLambda) (Function3) this.config;
                BannerComposables.BannerWithSubtitle(this.modifier, (ImageSource) this.state, content, composer, n3);
                return Unit.INSTANCE;
            }
        }
    }
}
