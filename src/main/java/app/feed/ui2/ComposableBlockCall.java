/*
 * Captures every argument of SectionContentKt.TransactionRow plus its Compose bookkeeping ints,
 * and replays that call when invoked with a Composer. The thirteen stored view values go through
 * in the order the constructor received them. Only the three ints are adjusted or placed around
 * the Composer.
 */
package app.feed.ui2;

import action.ScreenAction;
import app.label.text.UiText;
import app.wallet.viewdata.SecondaryActionViewData;
import image.source.ImageSource;
import app.windowsize.ScreenSize;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableBlockCall implements Function2 {
    public final Modifier modifier;
    public final ScreenSize screenSize;
    public final UiText title;
    public final UiText subtitle;
    public final boolean titleFlag;
    public final ScreenAction action;
    public final boolean actionFlag;
    public final ImageSource image;
    public final boolean imageFlag;
    public final UiText label;
    public final Function1 onClick;
    public final boolean clickFlag;
    public final SecondaryActionViewData secondaryAction;
    /**
     * First changed mask. Compose packs per-parameter change bits into it and reserves its lowest
     * bit for forcing recomposition.
     */
    public final int changed;
    /**
     * Second changed mask, holding the change bits for parameters that do not fit in the first.
     */
    public final int changed1;
    /**
     * Bitmask of parameters left at their default values. It is forwarded untouched because it is
     * not a change state.
     */
    public final int defaults;

    public ComposableBlockCall(Modifier modifier, ScreenSize screenSize, UiText uiText, UiText uiText2, boolean z, ScreenAction screenAction, boolean z2, ImageSource imageSource, boolean z3, UiText uiText3, Function1 function1, boolean z4, SecondaryActionViewData secondaryActionViewData, int i, int i2, int i3) {
        this.modifier = modifier;
        this.screenSize = screenSize;
        this.title = uiText;
        this.subtitle = uiText2;
        this.titleFlag = z;
        this.action = screenAction;
        this.actionFlag = z2;
        this.image = imageSource;
        this.imageFlag = z3;
        this.label = uiText3;
        this.onClick = function1;
        this.clickFlag = z4;
        this.secondaryAction = secondaryActionViewData;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets | 1, because the force bit is read from that mask.
        int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int valueOf2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The Composer and the three ints follow the thirteen view arguments, with the changed
        // masks before defaults, matching TransactionRow's parameter order.
        SectionContentKt.TransactionRow(this.modifier, this.screenSize, this.title, this.subtitle, this.titleFlag, this.action, this.actionFlag, this.image, this.imageFlag, this.label, this.onClick, this.clickFlag, this.secondaryAction, composer, valueOf, valueOf2, this.defaults);
        return Unit.INSTANCE;
    }
}
