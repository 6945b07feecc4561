package app.campaign5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import screen.ScreenSize;

import app.stamps4.FenvoTiaViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Wrapper for a `@Composable() (Composer, Int) -> Unit` lambda with five captured
 * values. Captures: screenSize, fenvoTia, onHeaderClick, onProductClick, onAddClick.
 */
public final class ScreenLambda implements Function2 {

    /**
     * Restart lambda that re-invokes FenvoTiaSection with the captured screen size, lane and
     * click callbacks.
     */
    public final ScreenSize screenSize;
    public final FenvoTiaViewData fenvoTia;
    public final Function0 onHeaderClick;
    public final Function1 onProductClick;
    public final Function1 onAddClick;
    public final int changedFlags;

    public ScreenLambda(
            ScreenSize screenSize,
            FenvoTiaViewData fenvoTia,
            Function0 onHeaderClick,
            Function1 onProductClick,
            Function1 onAddClick,
            int changedFlags) {
        this.screenSize = screenSize;
        this.fenvoTia = fenvoTia;
        this.onHeaderClick = onHeaderClick;
        this.onProductClick = onProductClick;
        this.onAddClick = onAddClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flagsWord) {
        Composer c = (Composer) composer;
        int flagsInt = ((Integer) flagsWord).intValue();
        // Bit 0 is forced on in the captured flags before updating; the incoming flags word is
        // read but ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Argument order must match FenvoTiaSection exactly, since the two Function1 callbacks
        // share a type.
        FenvoTiaKt.FenvoTiaSection(
                screenSize,
                fenvoTia,
                onHeaderClick,
                onProductClick,
                onAddClick,
                c,
                changed);
        return Unit.INSTANCE;
    }
}
