/*
 * Callback run with the application instance to perform its startup initialization.
 */
package app.di2;

import nl.ah.appie.app.AppieApplication;

public interface ApplicationInitializer {

    void initialize(AppieApplication application);
}
