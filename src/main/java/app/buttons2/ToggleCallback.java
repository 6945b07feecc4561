/*
 * A no-argument callback that first passes FALSE and the button view data to onToggle, then hands
 * that button's link and isExternalLink flag to onLinkClick.
 */
package app.buttons2;

import Ix.PrimaryButtonViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleCallback implements Function0 {

    public final PrimaryButtonViewData buttonViewData;

    public final Function2 onToggle;

    public final Function2 onLinkClick;

    public ToggleCallback(Function2 onToggle, PrimaryButtonViewData buttonViewData, Function2 onLinkClick) {
        this.onToggle = onToggle;
        this.buttonViewData = buttonViewData;
        this.onLinkClick = onLinkClick;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Boolean bool = Boolean.FALSE;
        PrimaryButtonViewData primaryButtonViewData = this.buttonViewData;
        // The toggle runs before link handling, the reverse of SubmitCallback, which handles the
        // link first.
        this.onToggle.invoke(bool, primaryButtonViewData);
        Function2 function2 = this.onLinkClick;
        String str = primaryButtonViewData.link;
        Boolean bool2 = primaryButtonViewData.isExternalLink;
        function2.invoke(str, bool2);
        return Unit.INSTANCE;
    }
}
