/*
 * Stores the arguments of one AlertDialogKt.TextSectionSwitch call and repeats that call each time
 * invoke runs with a Composer. The enabled flag, the two Strings, the start and end button triples
 * and the two callbacks are forwarded in captured order. The Integer argument is unboxed but
 * otherwise ignored.
 */
package app.ui.components;

import app.button2.ButtonLevel;
import app.button2.ButtonSize;
import app.button2.ButtonStyle;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRowLambdaB implements Function2 {
    public final boolean enabled;
    public final String title;
    public final ButtonLevel startIcon;
    public final ButtonSize startTint;
    public final ButtonStyle startShape;
    public final Function0 onStart;
    public final String subtitle;
    public final ButtonLevel endIcon;
    public final ButtonSize endTint;
    public final ButtonStyle endShape;
    public final Function0 onEnd;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Order matches TextSectionSwitch. title and subtitle are both String, and onStart and onEnd
     * are both Function0, so swapping either pair compiles without complaint.
     */
    public ActionRowLambdaB(boolean enabled, String title, ButtonLevel startIcon, ButtonSize startTint, ButtonStyle startShape, Function0 onStart, String subtitle, ButtonLevel endIcon, ButtonSize endTint, ButtonStyle endShape, Function0 onEnd, int changedFlags, int extraFlags) {
        this.enabled = enabled;
        this.title = title;
        this.startIcon = startIcon;
        this.startTint = startTint;
        this.startShape = startShape;
        this.onStart = onStart;
        this.subtitle = subtitle;
        this.endIcon = endIcon;
        this.endTint = endTint;
        this.endShape = endShape;
        this.onEnd = onEnd;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        // Throws ClassCastException when the first argument is not a Composer.
        Composer composerRef = (Composer) composer;
        ((Integer) i).intValue();


        // Bit 0 goes on changedFlags only; extraFlags goes through RecomposeScopeImplKt.updateChangedFlags as stored.
        int b = this.changedFlags | 1;

        // Example: changedFlags 2 is normalised as 3, while extraFlags 2 goes into
        // updateChangedFlags as 2.
        AlertDialogKt.TextSectionSwitch(this.enabled, this.title, this.startIcon, this.startTint, this.startShape, this.onStart, this.subtitle, this.endIcon, this.endTint, this.endShape, this.onEnd, composerRef, RecomposeScopeImplKt.updateChangedFlags(b), RecomposeScopeImplKt.updateChangedFlags(this.extraFlags));

        return Unit.INSTANCE;
    }
}
