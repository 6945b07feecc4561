/*
 * Restart lambda that calls renderContent on the captured ProductDetailsFragment with the captured
 * action callback, ignoring the changed argument.
 */
package app.screens;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChildInvoker implements Function2 {
    public final ProductDetailsFragment child;
    public final Function1 onAction;
    public final int changedFlags;

    public ChildInvoker(ProductDetailsFragment child, Function1 onAction, int changedFlags) {
        this.child = child;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int flags = this.changedFlags | 1;

        // Bit 0 is forced on first, so 0 becomes 1, and the result then goes through
        // app.compose.runtime ComposerUtils rather than the androidx runtime helper.
        int $changed = ComposerUtils.updateChangedFlags(flags);
        this.child.renderContent($changed, (Composer)composer, this.onAction);
        return Unit.INSTANCE;
    }
}
