/*
 * Zero-argument callback whose tag a picks the action. Tag 0 removes listener c from
 * ConnectionMonitor b, and any other tag opens bubble c in BubblesViewModel b; both return Unit.
 */
package app.network;

import bubbles.BubblesViewModel;

import app.bubble2.BaseBubbleViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavActionLambda implements Function0 {
    public final /* synthetic */ int a;
    public final /* synthetic */ Object b;
    public final /* synthetic */ Object c;

    public /* synthetic */ NavActionLambda(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // b and c must match the types the tag expects, or the casts throw ClassCastException.
        switch (this.a) {
            case 0:
                ((ConnectionMonitor) this.b).removeListener((ConnectionMonitor.ConnectionListener) this.c);
                return Unit.INSTANCE;
            default:
                ((BubblesViewModel) this.b).openBubble((BaseBubbleViewData) this.c);
                return Unit.INSTANCE;
        }
    }
}
