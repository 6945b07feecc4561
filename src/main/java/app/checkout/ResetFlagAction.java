/*
 * A no-argument action picked by kind. Kind 0 stores false in a MutableState, 1 clears the focus
 * request on a FocusController, and any other kind reads the PagerState's current page. Only that
 * last case returns a value other than Unit: the page number, boxed as an Integer.
 */
package app.checkout;

import androidx.compose.runtime.MutableState;
import app.ui.pager.PagerState;
import app.ui.focus.FocusController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction implements Function0 {
    public final int kind;
    public final Object target;

    public ResetFlagAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                ((FocusController) this.target).setFocusRequested(false);
                return Unit.INSTANCE;
            default:
                return ((Number) ((PagerState) this.target).currentPage.getValue()).intValue();
        }
    }
}
