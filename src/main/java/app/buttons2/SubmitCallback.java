/*
 * A no-argument callback that first passes buttonViewData's link and isExternalLink to
 * onLinkClick, then reports through onButtonClick with the title, subtitle, TRUE and
 * clickedButton, returning Unit.
 */
package app.buttons2;

import Ix.PrimaryButtonViewData;

import kotlin.jvm.functions.Function4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubmitCallback implements Function0 {

    public final PrimaryButtonViewData buttonViewData;

    public final Function4 onButtonClick;

    public final String title;

    public final String subtitle;

    public final PrimaryButtonViewData clickedButton;

    public final Function2 onLinkClick;

    public SubmitCallback(Function2 onLinkClick, PrimaryButtonViewData buttonViewData, Function4 onButtonClick, String title, String subtitle, PrimaryButtonViewData clickedButton) {
        this.onLinkClick = onLinkClick;
        this.buttonViewData = buttonViewData;
        this.onButtonClick = onButtonClick;
        this.title = title;
        this.subtitle = subtitle;
        this.clickedButton = clickedButton;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // buttonViewData supplies the link, while clickedButton goes to the report; they are
        // separate fields and may hold different objects.
        PrimaryButtonViewData primaryButtonViewData = this.buttonViewData;
        String str = primaryButtonViewData.link;
        Boolean bool = primaryButtonViewData.isExternalLink;
        this.onLinkClick.invoke(str, bool);
        Boolean bool2 = Boolean.TRUE;
        // The third argument is always TRUE here, whereas ToggleCallback passes FALSE to its
        // toggle callback.
        this.onButtonClick.invoke(this.title, this.subtitle, bool2, this.clickedButton);
        return Unit.INSTANCE;
    }
}
