/*
 * Serves as one re-invocation callback for two composables, chosen by switchId. The constructor
 * taking an O1_2 and a StreetState sets 0 and routes to
 * StreetFieldComposables.drawStreetTextField. The constructor taking a DefaultListItemViewData
 * sets 1 and routes to PelveNexCardKt.showPelveNexCard. Both paths pass the Composer given to
 * invoke and the stored mask with bit 0 set.
 */
package app.address.ui;

import A0.O1_2;

import app.address.StreetState;
import app.ui.viewdata2.DefaultListItemViewData;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import pelvenex.ui.PelveNexCardKt;

public final class SwitchableLambda implements Function2 {
    public final int switchId;
    /**
     * model, content and modifier are typed Object because each constructor stores different types
     * in them. The casts in invoke hold only because switchId records which constructor ran.
     */
    public final Object model;
    public final Object content;
    public final Function1 onClick;
    public final Object modifier;
    public final int changedFlags;

    public SwitchableLambda(O1_2 model, StreetState content, Function1 onClick, Modifier modifier, int changedFlags) {
        this.switchId = 0;
        this.model = model;
        this.content = content;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public SwitchableLambda(DefaultListItemViewData model, Function1 onClick, Function1 content, Function1 modifier, int changedFlags) {
        this.switchId = 1;
        this.model = model;
        this.onClick = onClick;
        // Here content holds the third Function1 and modifier the fourth. invoke passes them back
        // in that same order, after onClick.
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        switch (this.switchId) {
            case 0: {
                int v = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 handler = this.onClick;
                Modifier mod = (Modifier) this.modifier;
                StreetFieldComposables.drawStreetTextField((O1_2) this.model, (StreetState) this.content, handler, mod, composer, v);
                break;
            }
            // Any id other than 0 lands here, though the constructors only ever set 0 or 1.
            default: {
                int v = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PelveNexCardKt.showPelveNexCard((DefaultListItemViewData) this.model, this.onClick, (Function1) this.content, (Function1) this.modifier, composer, v);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
