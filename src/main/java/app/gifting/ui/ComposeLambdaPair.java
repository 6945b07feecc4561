/*
 * Compose restart Function2 for two composables that take two stored values and two callbacks.
 * Kind 0 calls GiftingActionSection.Content, and any other kind calls
 * ListItemComponents.SampleProductCard. Before the call, each callback is cast to the function
 * type that the target composable expects. Each call passes the stored flags with the low bit set,
 * and the passed changed value is used only for its null check.
 */
package app.gifting.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import functions.ActionCallback;

import app.checkout2.ListItemComponents;

import app.checkout.state.SampleProductCardViewData;
import app.dalvolor.GartaTecErrorScreenViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaPair implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Stored as ActionCallback but cast to Function2 in kind 0 and to Function0 otherwise, so it
     * must implement the matching interface or invoke throws ClassCastException.
     */
    public final ActionCallback firstLambda;
    public final ActionCallback secondLambda;
    public final int changedFlags;

    /**
     * The flags come first, then the kind, then both callbacks, and the two values come last.
     */
    public ComposeLambdaPair(int changedFlags, int kind, ActionCallback firstLambda, ActionCallback secondLambda, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.firstLambda = firstLambda;
        this.secondLambda = secondLambda;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).intValue();
                    // The low bit marks a forced call, so the composable does not skip on
                    // unchanged arguments.
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    // second must be a Function2 and secondLambda a Function1 for this branch.
                    GiftingActionSection.Content((GartaTecErrorScreenViewData) this.first, (Function2) second, (Function2) this.firstLambda, (Function1) this.secondLambda, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    // Both callbacks must be Function0 here, and second must be a Modifier.
                    Function0 firstCallback = (Function0) this.firstLambda;
                    Function0 secondCallback = (Function0) this.secondLambda;
                    ListItemComponents.SampleProductCard((SampleProductCardViewData) this.first, (Modifier) second, firstCallback, secondCallback, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
