/*
 * Re-invokes ShowWeekMenuNotificationEffect with five values captured at construction whenever
 * Compose calls it with a Composer and an Integer. Before the call, the stored flags gain their
 * lowest bit and pass through RecomposeScopeImplKt.updateChangedFlags, and invoke always returns
 * Unit.
 */
package weekmenu2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.MutableState;

import androidx.fragment.app.I_2;
import androidx.fragment.app.t_2;

import app.ui.hilt2.WeekMenuViewModel;

import material.ScaffoldPadding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContentInvoker implements Function2 {
    public final WeekMenuViewModel viewModel;
    public final t_2 lifecycleOwner;
    public final I_2 fragmentManager;
    public final ScaffoldPadding stateHolder;
    public final MutableState navigationState;
    public final int flags;

    /**
     * The parameters are stored unchanged and passed to the effect in the same order, with the
     * Composer inserted before the updated flags.
     */
    public ScaffoldContentInvoker(WeekMenuViewModel weekMenuViewModel, t_2 lifecycleOwner, I_2 fragmentManager, ScaffoldPadding stateHolder, MutableState mutableState2, int flags) {
        this.viewModel = weekMenuViewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.fragmentManager = fragmentManager;
        this.stateHolder = stateHolder;
        this.navigationState = mutableState2;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, flags 8 become 9 before the update; the Integer argument to invoke is not
        // used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ShowWeekMenuNotificationEffectKt.ShowWeekMenuNotificationEffect(this.viewModel, this.lifecycleOwner, this.fragmentManager, this.stateHolder, this.navigationState, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
