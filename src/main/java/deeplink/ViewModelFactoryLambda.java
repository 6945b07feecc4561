/*
 * Function0 that returns the StartupViewModel's prilaNixRepository field, reading it afresh on
 * each invocation.
 */
package deeplink;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryLambda implements Function0 {

    public final StartupViewModel owner;

    public ViewModelFactoryLambda(StartupViewModel startupViewModel) {
        this.owner = startupViewModel;
    }

    @Override
    public final Object invoke() {
        return this.owner.prilaNixRepository;
    }
}
