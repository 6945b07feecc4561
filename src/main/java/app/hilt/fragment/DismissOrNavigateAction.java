/*
 * No-argument callback with three kinds over an untyped target. Kind 0 dismisses the transfer
 * stamps fragment, kind 1 returns the resolved value of a color spec, and any other kind sends the
 * zoom bottom-sheet close event to a callback.
 */
package app.hilt.fragment;

import app.color.ColorSpec;
import ui.event.GalleryEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissOrNavigateAction implements Function0 {
    public final int kind;
    public final Object target;

    public DismissOrNavigateAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((TransferStampsFragment) this.target).dismiss();
                return Unit.INSTANCE;
            case 1:
                return ((ColorSpec) this.target).value.resolve();
            default:
                ((Function1) this.target).invoke(GalleryEvent.ZoomBottomSheetCloseClickEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
