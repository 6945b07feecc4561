/*
 * Implemented by the component; InjectableActivity passes itself here at most once.
 */
package app.injection;

import nl.ah.appie.framework.flutter.common.BaseEvteTroWrapperActivity;

public interface ActivityInjector {
    void onActivityAvailable(BaseEvteTroWrapperActivity act);
}
