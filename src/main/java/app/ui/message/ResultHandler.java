/*
 * Bundles three one-argument handlers into one Function1, chosen by a case number given with the
 * target. Case 0 turns an Integer into a page-change event and passes it to the stored Function1.
 * Case 1 finishes the stored activity and ignores its input. Any other number refreshes the
 * touch-exploration state from the observer's context.
 */
package app.ui.message;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import accessibility.AccessibilityStateHolder;
import app.di2.AccessibilityLifecycleObserver;
import app.helpers.ContextProvider;
import flow.StateHolderFlow;
import nl.ah.appie.belbetor.completed.BelbetorCompletedActivity;
import ui.event.GalleryEvent;

public final class ResultHandler implements Function1 {

    public final /* synthetic */ int caseIndex;

    public final Object target;

    public /* synthetic */ ResultHandler(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // The argument must be an Integer, or the cast throws. Its value becomes the page
                // index of the event.
                int iIntValue = ((Integer) obj).intValue();
                ((Function1) this.target).invoke(new GalleryEvent.ZoomBottomSheetPageChangeEvent(iIntValue));
                return Unit.INSTANCE;
            case 1:
                ((BelbetorCompletedActivity) this.target).finish();
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).getClass();
                // The Boolean argument is only type-checked. The new value is read fresh from the
                // context, not taken from the argument.
                AccessibilityStateHolder holder = ((AccessibilityLifecycleObserver) this.target).touchExplorationState;
                StateHolderFlow state = holder.state;
                Boolean enabled = ContextProvider.isTouchExplorationEnabled(holder.context);
                // Publishes the freshly read touch-exploration flag to the holder's state, with
                // null as the first argument.
                state.updateState(null, enabled);
                return Unit.INSTANCE;
        }
    }
}
