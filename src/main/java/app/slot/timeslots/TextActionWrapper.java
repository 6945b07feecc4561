/*
 * Holds a label, styling, optional sizes, a test tag and a click callback, and calls
 * SlotSelectorErrorComposables.SlotMessage with them when invoked with a Composer. It carries two
 * masks: changedFlags, which gets bit 0 set and goes through updateChangedFlags, and defaultFlags,
 * which is passed on as stored. The Integer argument to invoke is only unboxed.
 */
package app.slot.timeslots;

import app.design.theme.ColorSpec;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextActionWrapper implements Function2 {
    public final String label;
    public final Modifier modifier;
    public final ColorSpec colors;
    public final String contentDescription;
    /**
     * Boxed so that null can be passed through; the wrapper never unboxes it.
     */
    public final Integer width;
    public final Integer height;
    public final String testTag;
    public final Function0 onClick;
    public final int changedFlags;
    /**
     * Forwarded after the adjusted flags without any change; only changedFlags is rewritten on
     * invoke.
     */
    public final int defaultFlags;

    public TextActionWrapper(String label, Modifier modifier, ColorSpec colors, String contentDescription,
                             Integer width, Integer height, String testTag, Function0 onClick, int changedFlags, int defaultFlags) {
        this.label = label;
        this.modifier = modifier;
        this.colors = colors;
        this.contentDescription = contentDescription;
        this.width = width;
        this.height = height;
        this.testTag = testTag;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        // label, contentDescription and testTag are all Strings. Mixing up their constructor order
        // would compile but put the text in the wrong slot.
        SlotSelectorErrorComposables.SlotMessage(label, modifier, this.colors, contentDescription, width, height, testTag, onClick, composer, flags,
                defaultFlags);
        return Unit.INSTANCE;
    }
}
