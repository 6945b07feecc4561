/*
 * Chooses between two stored callbacks when run: invoke checks whether the captured CampaignInfo
 * is a CampaignInfo.Retry, runs ifTrue if so and ifFalse otherwise, then returns Unit.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BranchInvokeAction implements Function0 {
    public final CampaignInfo state;
    public final Function0 ifTrue;
    public final Function0 ifFalse;

    public BranchInvokeAction(CampaignInfo state, Function0 ifTrue, Function0 ifFalse) {
        this.state = state;
        this.ifTrue = ifTrue;
        this.ifFalse = ifFalse;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A null state fails the instanceof test, so it takes the ifFalse branch.
        if (this.state instanceof CampaignInfo.Retry) {
            this.ifTrue.invoke();
        } else {
            this.ifFalse.invoke();
        }
        return Unit.INSTANCE;
    }
}
