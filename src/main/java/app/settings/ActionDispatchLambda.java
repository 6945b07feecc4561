/*
 * One Function0 class serves four actions chosen by classId. Three of them forward a value taken
 * from payload to a Function1 target, and one opens a link in an external browser. target and
 * payload are cast per branch, so each id needs its matching pair.
 */
package app.settings;

import android.content.ActivityNotFoundException;

import ixnobex.RichContentDetailViewData;
import app.links.BrowserLauncher;
import logging.Logger2;
import velsario.campaign.CampaignViewData;
import shopping.intent.state.GarleTroState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionDispatchLambda implements Function0 {
    // Selects which action this shared lambda class performs.
    public final int classId;
    public final Object target;
    public final Object payload;

    public ActionDispatchLambda(int i, Object obj, Object obj2) {
        this.classId = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ((Function1) this.target).invoke((SnackbarData) this.payload);
                // This branch alone returns Boolean.TRUE; the other branches return Unit.
                return Boolean.TRUE;
            case 1: {
                BrowserLauncher browserLauncher = (BrowserLauncher) this.target;
                RichContentDetailViewData richContentDetailViewData = (RichContentDetailViewData) this.payload;
                // A missing browser app is logged with the exception and the action ends normally;
                // any other exception, including one from a null link, propagates.
                try {
                    browserLauncher.onClickBrowser(richContentDetailViewData.getLink().getMobileLink());
                } catch (ActivityNotFoundException e) {
                    Logger2.INSTANCE.getBroadcaster().errorWithMessage(e, "No external browser found");
                }
                return Unit.INSTANCE;
            }
            case 2:
                ((Function1) this.target).invoke(((CampaignViewData.CampaignItemsBannerViewData) this.payload).getLink());
                return Unit.INSTANCE;
            // Every id other than 0, 1 or 2 lands here and expects a GarleTroState payload.
            default:
                ((Function1) this.target).invoke((GarleTroState) this.payload);
                return Unit.INSTANCE;
        }
    }
}
