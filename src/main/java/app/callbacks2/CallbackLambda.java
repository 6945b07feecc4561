/*
 * Calls one of two composables from captured callbacks, chosen by kind, which each constructor
 * fixes. The Function0/Function1 constructor sets 0 and the BottomSheetScope constructor sets 1.
 * The three Function0 fields serve both branches. target and source hold two Function1 callbacks
 * for kind 0, or the scope and the list state for kind 1. invoke drops the incoming changed value,
 * sets bit 0 of the stored mask, converts it with RecomposeScopeImplKt.updateChangedFlags and
 * returns Unit.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.fragment.base.ReceiveSharedListScreenKt;
import app.fragment.base.ReceiveSharedListState;
import app.ui.components.BottomSheetScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallbackLambda implements Function2 {
    public final int kind;
    /**
     * Holds the first Function1 for kind 0 or the BottomSheetScope for kind 1, and is cast back in
     * invoke.
     */
    public final Object target;
    /**
     * Holds the second Function1 for kind 0 or the ReceiveSharedListState for kind 1.
     */
    public final Object source;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final int changedFlags;

    /**
     * callback is stored in target and onLongClick2 in source. FooterSection receives them in that
     * order, after the three Function0 values.
     */
    public CallbackLambda(Function0 onClick, Function0 onLongClick, Function0 onDismiss,
                           Function1 callback, Function1 onLongClick2, int changedFlags) {
        this.kind = 0;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.target = callback;
        this.source = onLongClick2;
        this.changedFlags = changedFlags;
    }

    public CallbackLambda(BottomSheetScope target, ReceiveSharedListState source,
                           Function0 onClick, Function0 onLongClick, Function0 onDismiss,
                           int changedFlags) {
        this.kind = 1;
        this.target = target;
        this.source = source;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) rawComposer;
                ((Integer) changed).intValue();

                int newFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

                SavingsContent.FooterSection(onClick, onLongClick, onDismiss, (Function1) target,
                        (Function1) source, composer, newFlags);

                return Unit.INSTANCE;
            }
            // The constructors only ever set kind 0 or 1, so this branch handles every kind 1
            // instance.
            default: {
                Composer composer = (Composer) rawComposer;
                ((Integer) changed).intValue();

                BottomSheetScope scope = (BottomSheetScope) target;
                ReceiveSharedListState state = (ReceiveSharedListState) source;
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

                ReceiveSharedListScreenKt.ScreenContent(scope, state, onClick, onLongClick, onDismiss,
                        composer, newFlags);

                return Unit.INSTANCE;
            }
        }
    }
}
