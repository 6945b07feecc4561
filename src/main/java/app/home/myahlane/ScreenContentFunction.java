/*
 * A composable callback taking a Composer and an Integer. It re-runs the fragment's ShowContent
 * with the captured state and flags.
 */
package app.home.myahlane;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentFunction implements Function2 {
    public final MyAhEntryPointsFragment screen;
    public final EntryPointsOverviewViewModel state;
    public final int changedFlags;

    public ScreenContentFunction(MyAhEntryPointsFragment myAhEntryPointsFragment, EntryPointsOverviewViewModel entryPointsOverviewViewModel, int i) {
        this.screen = myAhEntryPointsFragment;
        this.state = entryPointsOverviewViewModel;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is set on the captured flags before updateChangedFlags, and the incoming
        // Integer is not used. The Composer passed in is forwarded unchanged.
        int withChangedFlag = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        this.screen.ShowContent(this.state, composer, withChangedFlag);
        return Unit.INSTANCE;
    }
}
