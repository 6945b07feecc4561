/*
 * Stores the arguments of one OnboardingScreens.OnboardingContent call so Compose can run it again
 * when its scope is invalidated. invoke takes the Composer and an Integer that it reads and
 * ignores, then repeats the call with the stored navigator, scope, padding and three callbacks.
 * Before updateChangedFlags, the changed flags get their lowest bit set, which makes the re-run
 * recompose instead of skipping.
 */
package app.benefit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.windowsize.ScreenSize;

import layout.ContentPadding;
import layout.ScaffoldScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final int changed;
    public final Function0 onBack;
    public final Function0 onNext;
    public final Function1 onSelect;
    public final ScreenSize navigator;
    public final ScaffoldScope state;
    public final ScaffoldScope viewModel;

    /**
     * state comes in as ContentPadding but is kept in a ScaffoldScope field, so invoke casts it
     * back before passing it on.
     */
    public ActionLambda(ScreenSize navigator, ScaffoldScope viewModel, ContentPadding state, Function0 onBack, Function0 onNext, Function1 onSelect, int changed) {
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.state = state;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        OnboardingScreens.OnboardingContent(this.navigator, this.viewModel, (ContentPadding) this.state, this.onBack, this.onNext, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
