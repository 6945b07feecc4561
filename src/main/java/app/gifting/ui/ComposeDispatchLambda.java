/*
 * Recomposition callback that holds up to three captured objects and a caseIndex. On invoke it
 * casts them to the parameter types of GiftingContent, ErrorContent, BottomSheet or, for any other
 * index, QuestionList. Each branch passes on the Composer it receives, along with the stored flags
 * with bit 0 set through updateChangedFlags. The first constructor fixes the BottomSheet case. The
 * second accepts any index, so its objects must match that index's casts or a ClassCastException
 * follows.
 */
package app.gifting.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Function;

import androidx.compose.ui.Modifier;

import app.compose.ui.FaqScreen;
import app.fragment.base.ReceiveSharedListScreenKt;
import app.fragment.base.ReceiveSharedListState;
import app.gifting.GiftingState;
import app.ui.components.BottomSheetScope;
import app.ui.message.BottomSheetKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatchLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changedFlags;
    public final int caseIndex;

    /**
     * Stores the modifier as first, the Function1 as second and the MutableState as third, which
     * are the slots case 2 reads.
     */
    public ComposeDispatchLambda(Modifier modifier, MutableState mutableState2, Function1 function, int changedFlags) {
        this.caseIndex = 2;
        this.first = modifier;
        this.third = mutableState2;
        this.second = function;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) obj;
        Integer num = (Integer) changedArg;
        switch (caseIndex) {
            case 0:
                num.getClass();
                int changedFlagsOf = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 function1 = (Function1) this.second;
                Function2 function2 = (Function2) this.third;
                GiftingContentKtKt.GiftingContent((GiftingState.GiftingForm) this.first, function1, function2, composer, changedFlagsOf);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                ReceiveSharedListScreenKt.ErrorContent((BottomSheetScope) this.first, (ReceiveSharedListState.ErrorState) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                num.getClass();
                int changedFlagsOf2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 function12 = (Function1) this.second;
                // Third must be the MutableState the first constructor stores, or the cast
                // throws.
                State state = (State) this.third;
                BottomSheetKt.BottomSheet((Modifier) this.first, (MutableState) state, function12, composer, changedFlagsOf2);
                return Unit.INSTANCE;
            // Reached for any index other than 0, 1 or 2. first must be a List, and both the
            // second and third slots must be Function1.
            default:
                num.getClass();
                int changedFlagsOf3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 function13 = (Function1) this.second;
                Function1 function14 = (Function1) this.third;
                FaqScreen.QuestionList((List) this.first, function13, function14, composer, changedFlagsOf3);
                return Unit.INSTANCE;
        }
    }

    /**
     * obj and secondObj become first and second, and actionCallback becomes third. So
     * actionCallback must be a Function2 for case 0, a Function0 for case 1, and a Function1 for
     * the default branch.
     */
    public ComposeDispatchLambda(int changedFlags, int caseIndex, Function actionCallback, Object obj, Object secondObj) {
        this.caseIndex = caseIndex;
        this.first = obj;
        this.second = secondObj;
        this.third = actionCallback;
        this.changedFlags = changedFlags;
    }
}
