/*
 * Builds a MediatorLiveData that observes three LiveData sources taken from StartupViewModel. Each
 * time any source changes, an ObserverAction bound to the view model and to this mediator reacts
 * to the change.
 */
package deeplink;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import app.lifecycle.observer.LiveDataUtilsKt;
import app.belbetor.ObserverAction;

public final class MediatorMergeLambda implements Function0 {

    public final StartupViewModel owner;

    public MediatorMergeLambda(StartupViewModel startupViewModel) {
        this.owner = startupViewModel;
    }

    @Override
    public final Object invoke() {
        MediatorLiveData<Object> liveData = new MediatorLiveData<>();
        StartupViewModel svm = this.owner;
        // Each source is resolved from its holder through getValue() at the moment invoke runs, in
        // this fixed order.
        LiveData[] sources = new LiveData[]{(LiveData) svm.remoteConfigReady.getValue(), (LiveData) svm.consentRequired.getValue(), (LiveData) svm.showConsentDialog.getValue()};
        // The mediator is passed to the action, so the action can update the same LiveData that is
        // returned.
        LiveDataUtilsKt.observeSources(liveData, sources, new ObserverAction(1, this.owner, liveData));
        return liveData;
    }
}
