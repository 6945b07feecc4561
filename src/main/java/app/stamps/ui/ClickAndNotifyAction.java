/*
 * Action that asks the owning CampaignLayoutScope to dismiss and then passes the stored string to
 * the one-argument callback, returning Unit; the callback runs only after dismiss() returns.
 */
package app.stamps.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickAndNotifyAction implements Function0 {
    public final Function1 callback;
    public final CampaignLayoutScope owner;
    public final String value;

    public ClickAndNotifyAction(CampaignLayoutScope campaignLayoutScope, Function1 function1, String str) {
        this.owner = campaignLayoutScope;
        this.callback = function1;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        this.owner.dismiss();
        this.callback.invoke(this.value);
        return Unit.INSTANCE;
    }
}
