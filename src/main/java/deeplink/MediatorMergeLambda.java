package deeplink;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.U_2;
import androidx.lifecycle.V_2;
import app.lifecycle.observer.LiveDataUtilsKt;
import app.belbetor.ObserverAction;

/**
 * Builds live data that is notified whenever any of the three consent sources changes.
 */
public final class MediatorMergeLambda implements Function0 {

    public final StartupViewModel owner;

    public MediatorMergeLambda(StartupViewModel startupViewModel) {
        this.owner = startupViewModel;
    }

    @Override
    public final Object invoke() {
        U_2<Object> liveData = new U_2<>();
        StartupViewModel svm = this.owner;
        // Reading these lazy values creates the sources on first use.
        Q_2[] sources = new Q_2[]{(V_2) svm.consentRequired.getValue(), (V_2) svm.consentShown.getValue(), (V_2) svm.consentVisible.getValue()};
        LiveDataUtilsKt.observeSources(liveData, sources, new ObserverAction(1, this.owner, liveData));
        return liveData;
    }
}
