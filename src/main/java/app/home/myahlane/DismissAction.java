/*
 * A no-argument action that asks the screen to close by posting a close event to the view model's
 * actions.
 */
package app.home.myahlane;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
    public final EntryPointsOverviewViewModel screenState;

    public DismissAction(EntryPointsOverviewViewModel entryPointsOverviewViewModel) {
        this.screenState = entryPointsOverviewViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The posted CloseEvent is a singleton instance; nothing is returned but Unit.
        this.screenState.actions.post(NavigationEvent.CloseEvent.INSTANCE);
        return Unit.INSTANCE;
    }
}
