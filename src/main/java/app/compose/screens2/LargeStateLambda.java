/*
 * Restart lambda for ScreenComponents.ScreenContent. It captures a ViewState, a SnackbarHostState,
 * seven callbacks and two flag ints, and invoke passes the nine values back in constructor order
 * with the Composer and both flag words.
 */
package app.compose.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.settings.SnackbarHostState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LargeStateLambda implements Function2 {
    public final ViewState $viewModel;
    /**
     * Holds the SnackbarHostState, passed second to ScreenContent.
     */
    public final SnackbarHostState $repository;
    public final Function0 $onDismiss;
    public final Function0 $onExpandedChange;
    public final Function1 $onToultipDismiss;
    public final Function1 $onToultipShow;
    public final Function0 $onSwipe;
    public final Function0 $onSupportActionClick;
    public final Function0 $onClose;
    public final int $$changed;
    /**
     * Second flag word, passed to ScreenContent after c with no bit 0 and no updateChangedFlags
     * call.
     */
    public final int $$changed1;

    /**
     * $onClose receives the last Function0 parameter; every other field takes the parameter of the
     * matching name.
     */
    public LargeStateLambda(final ViewState viewModel, final SnackbarHostState repository, final Function0 onDismiss, final Function0 onExpandedChange, final Function1 onToultipDismiss, final Function1 onToultipShow, final Function0 onSwipe, final Function0 onSupportActionClick, final Function0 function0, final int n, final int n2) {
        $viewModel = viewModel;
        $repository = repository;
        $onDismiss = onDismiss;
        $onExpandedChange = onExpandedChange;
        $onToultipDismiss = onToultipDismiss;
        $onToultipShow = onToultipShow;
        $onSwipe = onSwipe;
        $onSupportActionClick = onSupportActionClick;
        $onClose = function0;
        this.$$changed = n;
        this.$$changed1 = n2;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // Only the first word gets bit 0; e.g. a $$changed of 4 gives updateChangedFlags(5), while
        // $$changed1 stays as stored.
        final int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        ScreenComponents.INSTANCE.ScreenContent($viewModel, $repository, $onDismiss, $onExpandedChange, $onToultipDismiss, $onToultipShow, $onSwipe, $onSupportActionClick, $onClose, composer, c, this.$$changed1);
        return Unit.INSTANCE;
    }
}
