/*
 * Captures every argument of one AlertDialogKt.TitledTextCard call so that the same call can be
 * made again later, against whichever Composer invoke receives. The constructor only stores
 * values. invoke casts the Composer and unboxes the Integer without using it. It then forwards the
 * nineteen stored values in the order the constructor received them, followed by the three flag
 * words.
 */
package app.ui.components;

import app.button2.ButtonLevel;
import app.button2.ButtonSize;
import app.button2.ButtonStyle;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRowLambdaA implements Function2 {
    public final String title;
    public final String subtitle;
    public final String description;
    public final String hint;
    public final ButtonLevel startIcon;
    public final ButtonSize startTint;
    public final ButtonStyle startShape;
    public final ButtonLevel endIcon;
    public final ButtonSize endTint;
    public final ButtonStyle endShape;
    public final Function0 onStartClick;
    public final Function0 onEndClick;
    public final Function0 onDismiss;
    public final DialogProperties textStyle;
    public final boolean enabled;
    public final Function2 extraContent;
    public final int changedFlags;
    public final int extraFlags;
    public final int defaultFlags;

    /**
     * Argument order must mirror TitledTextCard's parameter list. The four Strings, the two
     * ButtonLevel/ButtonSize/ButtonStyle triples and the three Function0 callbacks each sit next
     * to others of the same type, so a swapped pair still compiles but shows the wrong content or
     * wires the wrong callback.
     */
    public ActionRowLambdaA(String title, String subtitle, String description, String hint, ButtonLevel startIcon, ButtonSize startTint, ButtonStyle startShape, ButtonLevel endIcon, ButtonSize endTint, ButtonStyle endShape, Function0 onStartClick, Function0 onEndClick, Function0 onDismiss, DialogProperties textStyle, boolean enabled, Function2 extraContent, int changedFlags, int extraFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.hint = hint;
        this.startIcon = startIcon;
        this.startTint = startTint;
        this.startShape = startShape;
        this.endIcon = endIcon;
        this.endTint = endTint;
        this.endShape = endShape;
        this.onStartClick = onStartClick;
        this.onEndClick = onEndClick;
        this.onDismiss = onDismiss;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.extraContent = extraContent;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        // A first argument that is not a Composer fails here with ClassCastException, before
        // anything is rendered.
        Composer composerRef = (Composer) composer;
        ((Integer) i).intValue();

        // Only changedFlags gets bit 0; extraFlags goes through RecomposeScopeImplKt.updateChangedFlags unchanged, and defaultFlags
        // is passed raw.
        int b = this.changedFlags | 1;
        // Example: changedFlags 4 is sent as updateChangedFlags(5) and extraFlags 4 as
        // updateChangedFlags(4), while defaultFlags reaches TitledTextCard without normalisation.
        AlertDialogKt.TitledTextCard(this.title, this.subtitle, this.description, this.hint, this.startIcon, this.startTint, this.startShape, this.endIcon, this.endTint, this.endShape, this.onStartClick, this.onEndClick, this.onDismiss, this.textStyle, this.enabled, this.extraContent, composerRef, RecomposeScopeImplKt.updateChangedFlags(b), RecomposeScopeImplKt.updateChangedFlags(this.extraFlags), this.defaultFlags);

        // Unit.INSTANCE is the only value returned, matching a Function2 that yields Unit.
        return Unit.INSTANCE;

    }
}
