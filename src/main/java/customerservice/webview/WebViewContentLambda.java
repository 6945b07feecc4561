/*
 * Restart entry for two composables chosen by switching_field: 0 re-renders a loaded customer
 * service web state, and any other value renders a review list. content is stored as Object and
 * cast per case, so variant 0 must be built with a CustomerServiceWebState.Loaded and other
 * variants with a List. The Integer argument is only unboxed.
 */
package customerservice.webview;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.bubble.ui.ReviewComponents;
import nl.ah.appie.customerservice.webview.ui.CustomerServiceWebContent;
import nl.ah.appie.customerservice.webview.ui.CustomerServiceWebState;

public final class WebViewContentLambda implements Function2 {
    public final int changed;
    public final Object content;
    public final int switching_field;

    /**
     * Argument order is content, changed, then variant; the two ints compile if swapped.
     */
    public WebViewContentLambda(Object obj, int i, int i2) {
        this.switching_field = i2;
        this.content = obj;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Setting bit 0 of the stored flags before RecomposeScopeImplKt.updateChangedFlags marks the call as forced, so the
                // nested composable re-runs rather than skipping.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CustomerServiceWebContent.renderItem((CustomerServiceWebState.Loaded) this.content, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The raw List cast checks only that content is a List; because of erasure its
                // elements are not checked here.
                ReviewComponents.ReviewList((List) this.content, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
