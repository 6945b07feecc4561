/*
 * Compose restart callback for the whole checkout content screen. It keeps every argument that
 * CheckoutSectionsKt.content needs, including the modifier, title texts, overview state, list and
 * toolbar states and thirteen user-action callbacks, plus two changed masks. When Compose calls it
 * with a Composer, it replays the call with the same arguments in the same order. Because the
 * order of the masks and callbacks must match content's parameter list, a parameter added there
 * has to be added here as well, in the constructor, as a field, and in the invoke call.
 */
package app.checkout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.checkout.overview2.ContentState;
import app.label.text.ResourceString;
import app.label.text.UiText;
import app.ui.components.CollapsibleToolbarState;
import j0.G_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenInvoker implements Function2 {
    /**
     * The overview state being shown; it is passed unchanged on each restart.
     */
    public final ContentState.ShowOverview overview;
    public final Function0<Unit> onBack;
    public final Function0<Unit> onDismiss;
    public final CollapsibleToolbarState toolbarState;
    public final Function0<Unit> onMilesClick;
    public final Function0<Unit> onSubmitClick;
    public final G_2 listState;
    public final Function1 onLinkClick;
    /**
     * The first changed mask, which gets bit 0 forced before it is passed.
     */
    public final int $changed$iv;
    /**
     * The second changed mask, which is not forced and only goes through updateChangedFlags.
     */
    public final int $changedInvalid;
    public final Function0<Unit> onBannerClick;
    public final Function1<? super String, Unit> onDeliveryClick;
    public final Function1<? super String, Unit> onPaymentClick;
    /**
     * The title text, passed to content right after the subtitle.
     */
    public final UiText title;
    public final Function0<Unit> onCouponClick;
    /**
     * Declared as UiText, but only a ResourceString can be stored here, so the cast in invoke
     * always succeeds.
     */
    public final UiText subtitle;
    public final Function1 onGiftCardClick;
    /**
     * Passed through as content's fourth argument.
     */
    public final int index$iv;
    public final Modifier modifier;
    public final Function1<? super Boolean, Unit> onReceiptToggle;

    /**
     * The constructor takes the subtitle as ResourceString, which guarantees the later cast back,
     * and takes the two masks last.
     */
    public ScreenInvoker(Modifier modifier, ResourceString subtitle, UiText title,
                         int index, ContentState.ShowOverview overview, G_2 listState, CollapsibleToolbarState toolbarState,
                         Function0<Unit> onBack,
                         Function1<? super String, Unit> onDeliveryClick,
                         Function1<? super String, Unit> onPaymentClick,
                         Function0<Unit> onCouponClick,
                         Function1 onGiftCardClick,
                         Function0<Unit> onSubmitClick,
                         Function1<? super Boolean, Unit> onReceiptToggle,
                         Function0<Unit> onMilesClick,
                         Function0<Unit> onBannerClick,
                         Function0<Unit> onDismiss,
                         Function1 onLinkClick,
                         int i, int i2) {
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.title = title;
        this.index$iv = index;
        this.overview = overview;
        this.listState = listState;
        this.toolbarState = toolbarState;
        this.onBack = onBack;
        this.onDeliveryClick = onDeliveryClick;
        this.onPaymentClick = onPaymentClick;
        this.onCouponClick = onCouponClick;
        this.onGiftCardClick = onGiftCardClick;
        this.onSubmitClick = onSubmitClick;
        this.onReceiptToggle = onReceiptToggle;
        this.onMilesClick = onMilesClick;
        this.onBannerClick = onBannerClick;
        this.onDismiss = onDismiss;
        this.onLinkClick = onLinkClick;
        this.$changed$iv = i;
        this.$changedInvalid = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Forcing applies only to the first mask; for example, 8 becomes 9.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed$iv | 1);
        // The second mask is adjusted without the OR, so a stored 8 goes in as 8.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changedInvalid);
        // The link callback is read into a local but is the same object as the field.
        Function1 function112 = this.onLinkClick;
        // The arguments follow the constructor's order exactly, and the Composer and the two
        // adjusted masks come last.
        CheckoutSectionsKt.content(this.modifier, (ResourceString) this.subtitle, this.title, this.index$iv, this.overview, this.listState, this.toolbarState,
                this.onBack,
                this.onDeliveryClick,
                this.onPaymentClick,
                this.onCouponClick,
                this.onGiftCardClick,
                this.onSubmitClick,
                this.onReceiptToggle,
                this.onMilesClick,
                this.onBannerClick,
                this.onDismiss, function112, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
