/*
 * Compose restart callback shared by two composables, with kind choosing which one to call again.
 * The three captured values are stored as Object and cast only when invoked.
 */
package app.feature.recipesearch;

import app.hilt.fragment3.CookbookViewModel;
import app.ui.hilt2.WeekViewData;

import app.recipe.ui.WeekBottomSheetKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.fragment.app.I_2;
import androidx.lifecycle.K_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenWrapper implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changedBits;
    public final int kind;

    /**
     * The parameter names fit only kind 0; for any other kind the three values are the week list,
     * its view data and a callback.
     */
    public ScreenWrapper(Object uiEffects, Object fragmentManager, Object viewModel, int changedBits, int kind) {
        this.kind = kind;
        this.first = uiEffects;
        this.second = fragmentManager;
        this.third = viewModel;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Kind 0 calls observeEffect; every other value calls WeekList. A value whose type does
        // not match its kind fails with ClassCastException here, not at construction.
        switch (this.kind) {
            case 0:
                LifecycleEffectKt.observeEffect((K_2) first, (I_2) second, (CookbookViewModel) third, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            default:
                WeekBottomSheetKt.WeekList((List) first, (WeekViewData) second, (Function1) third, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
