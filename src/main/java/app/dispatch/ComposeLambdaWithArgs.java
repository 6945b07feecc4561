/*
 * Compose Function2 that calls HandleCookingOverviewNavigationEffect with a
 * CookingOverviewViewModel when opId is 0, and DigitalScratchCardCanvas with a Modifier for any
 * other opId. Both branches pass the Composer and updateChangedFlags(changedFlags | 1); a stored 4
 * is sent as updateChangedFlags(5).
 */
package app.dispatch;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.cooking.overview.CookingOverviewViewModel;
import app.scratch.DigitalScratchCardCanvasKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWithArgs implements Function2 {
    public final int changedFlags;
    public final int opId;
    public final Object receiver;

    public ComposeLambdaWithArgs(Object receiver, int changedFlags, int opId) {
        this.opId = opId;
        this.receiver = receiver;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object arg2) {
        Composer composer = (Composer) o;
        // The Integer is kept and null-checked inside each branch, by intValue for 0 and by
        // getClass otherwise; either one throws NullPointerException on null.
        Integer arg = (Integer) arg2;

        switch (opId) {
            case 0:
                arg.intValue();
                HandleCookingOverviewNavigationEffectKt.HandleCookingOverviewNavigationEffect((CookingOverviewViewModel) receiver, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                arg.getClass();
                DigitalScratchCardCanvasKt.DigitalScratchCardCanvas((Modifier) receiver, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
