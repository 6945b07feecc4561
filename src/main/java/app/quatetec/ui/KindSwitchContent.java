/*
 * A three-way replay holder. Kind 0 draws a secondary list item, kind 1 the brand filter scaffold,
 * and any other kind the LannoNiaSelector dialog, each with the Composer supplied to invoke. The
 * first constructor lets the caller set kind and relies on it matching the objects' types; the
 * second fixes kind to 2 for the annotated-text selector. Every branch unboxes the Integer
 * argument without using it, so a null throws before anything is drawn.
 */
package app.quatetec.ui;

import androidx.compose.ui.Modifier;

import app.lannonia.LannoNiaDialogKt;
import app.brand.ProductBrandScreenState;
import app.brand.ui.FilterScreenKt;
import app.entrypoint.CardEntryPointViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import text.AnnotatedText;

public final class KindSwitchContent implements Function2 {
    public final int kind;
    public final Object subject;
    public final Object extra;
    public final Function0 action;
    public final int changedFlags;

    /**
     * The last argument is the kind and the one before it the changed mask; a kind of 2 here
     * reaches the same branch as the second constructor.
     */
    public KindSwitchContent(Object obj, Object obj2, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.subject = obj;
        this.extra = obj2;
        this.action = function0;
        this.changedFlags = i;
    }

    /**
     * Action and extra take swapped roles here, to match the argument order LannoNiaSelector
     * expects.
     */
    public KindSwitchContent(AnnotatedText annotatedText, Function0 function0, Function0 function02, int i) {
        this.kind = 2;
        this.subject = annotatedText;
        this.action = function0;
        this.extra = function02;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer)obj;
        Integer changed = (Integer)obj2;
        switch (kind) {
            case 0:
                {
                    changed.intValue();
                    int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // extra must be CardEntryPointViewData and subject a Modifier, or the casts
                    // throw ClassCastException.
                    ListItemRows.drawSecondaryItem((Modifier)this.subject, (CardEntryPointViewData)this.extra, this.action, composer, changed2);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    changed.intValue();
                    int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    FilterScreenKt.FilterScaffold((ProductBrandScreenState)this.subject, (LazyListState)this.extra, this.action, composer, changed3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    changed.intValue();
                    int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // action is passed before extra, so the selector receives function0 and then
                    // function02 of the second constructor, in their original order.
                    LannoNiaDialogKt.LannoNiaSelector((AnnotatedText)this.subject, this.action, (Function0)this.extra, composer, changed4);
                    return Unit.INSTANCE;
                }
        }
    }
}
