/*
 * Captures every argument of an OnboardingScreensKt.OnboardingScreen call so Compose can re-run
 * that screen with the Composer passed to invoke. The arguments are the screen size, the
 * onboarding UI state, the campaign info and eight callbacks. invoke passes the callbacks back in
 * the order the constructor receives them: back, next, skip, close, retry, select, done, dismiss.
 */
package app.benefit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import nl.ah.appie.evlenia.presentation.onboarding.OnboardingUiState;
import app.ui.components.CampaignInfo;
import app.windowsize.ScreenSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OnboardingLambda implements Function2 {
    public final int changed;
    public final int defaultsFlags;
    public final Function0 onBack;
    public final Function0 onClose;
    public final Function0 onDismiss;
    public final Function0 onDone;
    public final Function0 onNext;
    public final Function0 onRetry;
    public final Function0 onSkip;
    public final Function1 onSelect;
    public final ScreenSize navigator;
    public final OnboardingUiState viewModel;
    public final CampaignInfo state;

    public OnboardingLambda(ScreenSize navigator, OnboardingUiState viewModel, CampaignInfo state, Function0 onBack, Function0 onNext, Function0 onSkip, Function0 onClose, Function0 onRetry, Function1 onSelect, Function0 onDone, Function0 onDismiss, int changed, int defaultsFlags) {
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.state = state;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onSkip = onSkip;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onDone = onDone;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both flag words go through updateChangedFlags, but only changed gets its lowest bit set
        // to force recomposition. defaultsFlags keeps its bits as captured.
        OnboardingScreensKt.OnboardingScreen(this.navigator, this.viewModel, this.state, this.onBack, this.onNext, this.onSkip, this.onClose, this.onRetry, this.onSelect, this.onDone, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaultsFlags));
        return Unit.INSTANCE;
    }
}
