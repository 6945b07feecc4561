/*
 * Compose content lambda with two action callbacks and one context value, built by one of two
 * constructors that fix kind. Kind 0 holds SeldeNexConfirmData and draws the primary button
 * screen. Kind 1 holds a Modifier and draws the bundle error screen. invoke reads the stored
 * flags, forces bit 0, and passes both callbacks through unchanged.
 */
package app.lambda;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.bundle.BundleErrorScreen;
import bonus.card.SeldeNexConfirmData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SuspendActionWrapper implements Function2 {
    public final int kind;
    /**
     * Holds SeldeNexConfirmData when kind is 0 and a Modifier when kind is 1; invoke casts it
     * according to kind.
     */
    public final Object context;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    public final int flags;

    public SuspendActionWrapper(SeldeNexConfirmData data,
                                Function0 primaryAction,
                                Function0 secondaryAction,
                                int $changed) {
        this.kind = 0;
        this.context = data;
        this.onPrimaryAction = primaryAction;
        this.onSecondaryAction = secondaryAction;
        this.flags = $changed;
    }

    /**
     * The Modifier comes after the callbacks here, while the data comes first in the kind 0
     * constructor.
     */
    public SuspendActionWrapper(
                                Function0 primaryAction,
                                Function0 secondaryAction,
                                androidx.compose.ui.Modifier modifier,
                                int $changed) {
        this.kind = 1;
        this.onPrimaryAction = primaryAction;
        this.onSecondaryAction = secondaryAction;
        this.context = modifier;
        this.flags = $changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer object = (Composer) composerObj;
        Integer changed = (Integer)changedObj;
        switch (kind) {
            case 0:
                changed.intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SeldeNexConfirmData data = (SeldeNexConfirmData)context;
                PrimaryButtonScreens.PrimaryButtonScreen(data, onPrimaryAction, onSecondaryAction, object, $changed);
                return Unit.INSTANCE;
            default:
                changed.getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                androidx.compose.ui.Modifier newModifier = (androidx.compose.ui.Modifier) context;
                Function0 onErrorAction = this.onSecondaryAction;
                // Content takes the flags first and the modifier before the callbacks;
                // onPrimaryAction stays primary, and onSecondaryAction is passed as the error
                // action.
                BundleErrorScreen.INSTANCE.Content(changed2, object, newModifier, onPrimaryAction, onErrorAction);
                return Unit.INSTANCE;
        }
    }
}
