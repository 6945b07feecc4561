/*
 * Replays one of two composable calls, chosen by the mode fixed by the constructor used: mode 0
 * calls renderButtonPairAdaptive with a modifier and buttons view data, and mode 1 calls
 * RichContentScreen with rich content state and an Address2. Both modes share the untyped slots
 * first, second and callback, which invoke casts back to the types that constructor stored. In
 * both paths the integer argument is only null-checked, and the captured changed value, ORed with
 * 1 and passed through updateChangedFlags, supplies the flags.
 */
package app.buttons2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import Fh.Function;

import Ix.ComponentViewData;
import Ix.RichContentState;

import Qz.Address2;

import androidx.compose.ui.Modifier;

import app.richcontent.RichContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DualModeLambda implements Function2 {

    /**
     * 0 for the buttons constructor and 1 for the rich content one; any value other than 0 takes
     * the rich content path.
     */
    public final int mode;

    /**
     * Holds a Modifier in mode 0 and a RichContentState in mode 1.
     */
    public final Object first;

    /**
     * Holds ButtonsViewData in mode 0 and an Address2 in mode 1.
     */
    public final Object second;

    public final Function1 onEvent;

    /**
     * Holds a Function2 in mode 0 and a Function0 in mode 1, cast back in invoke.
     */
    public final Function callback;

    public final Function2 content;

    public final int changed;

    /**
     * The second Function2 parameter is stored as callback and reaches renderButtonPairAdaptive as
     * its fourth argument, after content.
     */
    public DualModeLambda(Modifier modifier, ComponentViewData.ButtonsViewData buttonsViewData, Function2 content, Function2 callback, Function1 onEvent, int changed) {
        this.mode = 0;
        this.first = modifier;
        this.second = buttonsViewData;
        this.content = content;
        this.callback = callback;
        this.onEvent = onEvent;
        this.changed = changed;
    }

    public DualModeLambda(RichContentState richContentState, Address2 address2, Function2 content, Function1 onEvent, Function0 callback, int changed) {
        this.mode = 1;
        this.first = richContentState;
        this.second = address2;
        this.content = content;
        this.onEvent = onEvent;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ButtonsKt.renderButtonPairAdaptive((Modifier) this.first, (ComponentViewData.ButtonsViewData) this.second, this.content, (Function2) this.callback, this.onEvent, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RichContentKt.RichContentScreen((RichContentState) this.first, (Address2) this.second, this.content, this.onEvent, (Function0) this.callback, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
