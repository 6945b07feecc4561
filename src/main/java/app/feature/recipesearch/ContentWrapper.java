/*
 * Compose restart callback that calls showNotice again with the view model, host, fragment, state
 * and remembered value captured at construction, plus the composer passed in.
 */
package app.feature.recipesearch;

import androidx.compose.runtime.MutableState;

import app.hilt.fragment3.CookbookViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.fragment.app.I_2;
import androidx.fragment.app.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import t0.u2_2;

public final class ContentWrapper implements Function2 {
    public final I_2 fragment;
    public final t_2 host;
    public final CookbookViewModel navigator;
    public final int changedBits;
    public final MutableState saveable;
    public final u2_2 state;

    /**
     * Parameter names differ from the fields they fill: childFragmentLifecycle goes into fragment,
     * scaffoldPadding into state and rememberedViewModel into saveable.
     */
    public ContentWrapper(CookbookViewModel navigator, t_2 host, I_2 childFragmentLifecycle, u2_2 scaffoldPadding, MutableState rememberedViewModel, int changedBits) {
        this.navigator = navigator;
        this.host = host;
        this.fragment = childFragmentLifecycle;
        this.state = scaffoldPadding;
        this.saveable = rememberedViewModel;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The argument order must match showNotice: navigator, host, fragment, state, saveable,
        // then the composer and the flags with their lowest bit set.
        ShowRecipeSearchNotificationEffectKt.showNotice(navigator, host, fragment, state, saveable, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
        return Unit.INSTANCE;
    }
}
