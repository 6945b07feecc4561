/*
 * Keeps an O1_2, a PostcodeState, an event handler and a flags mask. On invoke it renders
 * AddressPartsKt.AddressPartDropdown with them and the given Composer.
 */
package app.address.ui;

import A0.O1_2;

import app.address.PostcodeState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateContentLambda implements Function2 {
    public final O1_2 model;
    public final PostcodeState viewState;
    public final Function1 onEvent;
    public final int changedFlags;

    public StateContentLambda(O1_2 model, PostcodeState state, Function1 onEvent, int changedFlags) {
        this.model = model;
        this.viewState = state;
        this.onEvent = onEvent;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        // The stored mask gets bit 0 set before updateChangedFlags, so 2 becomes 3. The second
        // invoke argument is unused.
        int updated = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        PostcodeState state = viewState;
        Function1 handler = onEvent;
        AddressPartsKt.AddressPartDropdown(model, state, handler, composer, updated);
        return Unit.INSTANCE;
    }
}
