/*
 * Captures one AlertDialogKt.AlertDialog call and replays it on invoke with the supplied Composer.
 * Unlike ActionRowLambdaA, each side button is described by a single ButtonVariant rather than a
 * ButtonLevel/ButtonSize/ButtonStyle triple. The rest of the argument shape, including the three
 * trailing flag words, is the same. The Integer given to invoke is unboxed and otherwise ignored.
 */
package app.ui.components;

import androidx.compose.ui.window.DialogProperties;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRowLambdaE implements Function2 {
    public final String title;
    public final String subtitle;
    public final String description;
    public final String hint;
    public final ButtonVariant leading;
    public final ButtonVariant trailing;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final Function0 onClick;
    public final DialogProperties textStyle;
    public final boolean enabled;
    public final Function2 extraContent;
    public final int changedFlags;
    public final int extraFlags;
    public final int defaultFlags;

    /**
     * Order follows AlertDialog's parameters. leading and trailing share a type, as do the four
     * Strings and the three Function0 callbacks, so a swap compiles silently.
     */
    public ActionRowLambdaE(String title, String subtitle, String description, String hint, ButtonVariant leading, ButtonVariant trailing, Function0 onStart, Function0 onEnd, Function0 onClick, DialogProperties textStyle, boolean enabled, Function2 extraContent, int changedFlags, int extraFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.hint = hint;
        this.leading = leading;
        this.trailing = trailing;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onClick = onClick;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.extraContent = extraContent;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        // Throws ClassCastException if the first argument is not a Composer.
        Composer composerRef = (Composer) composer;
        ((Integer) i).intValue();

        // Only changedFlags gets bit 0; extraFlags goes through RecomposeScopeImplKt.updateChangedFlags, and defaultFlags is passed
        // raw.
        int b = this.changedFlags | 1;

        // Example: changedFlags 6 goes in as updateChangedFlags(7), while a defaultFlags of 6
        // reaches AlertDialog as 6.
        AlertDialogKt.AlertDialog(this.title, this.subtitle, this.description, this.hint, this.leading, this.trailing, this.onStart, this.onEnd, this.onClick, this.textStyle, this.enabled, this.extraContent, composerRef, RecomposeScopeImplKt.updateChangedFlags(b), RecomposeScopeImplKt.updateChangedFlags(this.extraFlags), this.defaultFlags);

        return Unit.INSTANCE;
    }
}
