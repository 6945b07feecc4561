package app.productimage.view;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.stampbooklets.StampBookletsViewData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The stamp booklets quantity screen for callers that hold a composer: a null modifier takes the
 * screen's default.
 */
public final class QuantityScreen {

    private QuantityScreen() {
    }

    public static void showQuantityScreen(Modifier modifier, StampBookletsViewData viewData,
            Function0<Unit> onCloseClicked, Function0<Unit> onPlusClicked, Function0<Unit> onMinusClicked,
            Function0<Unit> onSubmitListener, Composer composer, int changed) {
        QuantityScreenKt.QuantityScreen(modifier == null ? Modifier.Companion : modifier, viewData, onCloseClicked,
                onPlusClicked, onMinusClicked, onSubmitListener, composer, changed, modifier == null ? 1 : 0);
    }
}
