/*
 * Captures a MessageCenterViewModel, two callbacks and flags so
 * MessageCenterScreenKt.MessageCenterScreen can be called again from a two-argument function
 * taking a Composer. Each invocation passes the view model, onContent, onDismiss and the composer
 * along with the adjusted flags, and returns Unit.
 */
package ui.composable;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import messagecenter.MessageCenterViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
    public final MessageCenterViewModel viewModel;
    public final Function0 onContent;
    public final Function0 onDismiss;
    /**
     * Stored unchanged; invoke adds bit 0 each time, so flags 2 reach updateChangedFlags as 3 and
     * flags 3 stay 3.
     */
    public final int flags;

    public ContentInvoker(MessageCenterViewModel viewModel,
                          Function0 onContent,
                          Function0 onDismiss,
                          int flags) {
        this.viewModel = viewModel;
        this.onContent = onContent;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Sets the lowest bit on the stored flags before passing them through RecomposeScopeImplKt.updateChangedFlags; the screen
        // receives the result as its last argument.
        int v0 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        Function0 onContent = this.onContent;
        Function0 onDismiss = this.onDismiss;
        MessageCenterScreenKt.MessageCenterScreen(this.viewModel, onContent, onDismiss, composer, v0);
        return Unit.INSTANCE;
    }
}
