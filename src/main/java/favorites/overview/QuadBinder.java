/*
 * Restarts one of three composables chosen by switchId, storing target plus three untyped fields
 * whose types depend on the branch. Branch 0 passes CardSection.renderCards a guide view data, two
 * content lambdas and a Modifier. Branch 1 passes HandleWeekMenuNavigationEffect a
 * WeekMenuViewModel, an I_2, a FragmentInsetsListener and the object held in $onRetry. Any other
 * value passes BankScreen a bank list state and three callbacks. Each branch sets bit 0 of
 * $changed and passes it through updateChangedFlags, and casts and discards the incoming int.
 */
package favorites.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import app.bank.ui.BankScreenKt;

import app.createlist.CreateFavoriteListGuideViewData;

import app.fragment.insets.FragmentInsetsListener;

import app.ui.hilt2.WeekMenuViewModel;

import payment.ui.BankListState;

import androidx.fragment.app.I_2;

import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import weekmenu2.WeekMenuNavigationComposableKt;

public final class QuadBinder implements Function2 {
    public final int $changed;
    /**
     * The Function3 content lambda in branch 0, a FragmentInsetsListener in branch 1, and a
     * Function0 in branch 2.
     */
    public final Object $onAction;
    /**
     * The Function2 content lambda in branch 0, an I_2 in branch 1, and the Function2 that
     * BankScreen receives last in branch 2.
     */
    public final Object $onImpression;
    /**
     * A Modifier in branch 0 and a Function1 callback in branch 2.
     */
    public final Object $onRetry;
    // selects which composable this lambda restarts
    public final int switchId;
    public final Object target;

    /**
     * General constructor: callers must pair switchId with values of the matching types, because
     * invoke casts them without checking.
     */
    public QuadBinder(Object target, Object onImpression, Object onAction, Object onRetry, int changed, int switchId) {
        this.switchId = switchId;
        this.target = target;
        this.$onImpression = onImpression;
        this.$onAction = onAction;
        this.$onRetry = onRetry;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int id = this.switchId;
        Composer composer = (Composer) rawComposer;
        switch (id) {
            case 0:
                ((Number) rawChanged).intValue();
                CardSection.renderCards((CreateFavoriteListGuideViewData) this.target, (ComposableLambda) ((Function2) this.$onImpression), (ComposableLambda) ((Function3) this.$onAction), (Modifier) this.$onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Number) rawChanged).intValue();
                // In branch 1 the $onRetry field holds a Oblanor instance, not a retry callback.
                Oblanor oblanor = (Oblanor) this.$onRetry;
                WeekMenuNavigationComposableKt.HandleWeekMenuNavigationEffect((WeekMenuViewModel) this.target, (I_2) this.$onImpression, (FragmentInsetsListener) this.$onAction, oblanor, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) rawChanged).intValue();
                // BankScreen receives $onAction, $onRetry and $onImpression in that order, which
                // matches the parameter order of the second constructor.
                BankScreenKt.BankScreen((BankListState.DctBanks) this.target, (Function0) this.$onAction, (Function1) this.$onRetry, (Function2) this.$onImpression, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes switchId to 2, so this instance always renders the bank screen.
     */
    public QuadBinder(BankListState.DctBanks dctBanks, Function0 onAction, Function1 onRetry, Function2 onImpression, int changed) {
        this.switchId = 2;
        this.target = dctBanks;
        this.$onAction = onAction;
        this.$onRetry = onRetry;
        this.$onImpression = onImpression;
        this.$changed = changed;
    }
}
