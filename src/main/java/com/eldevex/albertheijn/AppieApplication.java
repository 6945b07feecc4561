/*
 * Builds the app's RoboGuice injector with AppieModule's bindings and fills this class's @Inject
 * fields in onCreate. It then sets the log tag from the app name and starts ACRA crash reporting,
 * with version, build, revision and locale values attached to the reports. The tracker is
 * initialized last, so it depends on the injection done earlier in onCreate. killAppie ends the
 * app by killing its own process.
 */
package com.eldevex.albertheijn;

import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Module;
import com.eldevex.albertheijn.data.manager.TrackerManager;
import com.eldevex.albertheijn.network.ConnectionManager;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.VersionHelper;

import java.util.List;
import java.util.Locale;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.acra.annotation.ReportsCrashes;

import roboguice.application.RoboApplication;

@ReportsCrashes(formKey = "YOUR_ACRA_FORM_KEY")
public class AppieApplication extends RoboApplication {

    private String revisionNumber = "2798";
    private String buildDate = "08/Sep/2011 14:56:50";
    private String buildNumber = "17";
    @Inject private AppiePreferences prefs;
    @Inject private ConnectionManager connectionManager;
    @Inject private TrackerManager trackerManager;

    public AppieApplication() {
        super();
    }

    /**
     * Lets the application run against a given Context by attaching it as the base context before
     * any resource or injector access.
     */
    public AppieApplication(Context context) {
        super();
        attachBaseContext(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The system creates the Application, not Guice, so its fields must be injected by hand;
        // without this call, trackerManager would still be null when it is used below.
        getInjector().injectMembers(this);

        // The log tag is set before ACRA starts, so anything logged during startup already carries
        // the app name.
        String tag = getResources().getString(R.string.app_name);
        com.eldevex.albertheijn.util.Log.setTag(tag);

        ACRA.init(this);
        VersionHelper.AppieVersionInfo versionInfo = VersionHelper.getAppVersionInfo(this);
        // The version code is an int, so it is concatenated with an empty string to make the
        // String that putCustomData takes.
        ErrorReporter.getInstance().putCustomData("Appie version", versionInfo.getVersionCode() + "");
        ErrorReporter.getInstance().putCustomData("versionName", versionInfo.getVersionName());
        ErrorReporter.getInstance().putCustomData("build number", buildNumber);
        ErrorReporter.getInstance().putCustomData("build mode", Build.MODE);
        ErrorReporter.getInstance().putCustomData("build date", buildDate);
        ErrorReporter.getInstance().putCustomData("revision", revisionNumber);
        ErrorReporter.getInstance().putCustomData("locale", Locale.getDefault().toString());

        // The injected fields are filled right after super.onCreate, so the tracker can be used
        // here.
        trackerManager.initialize();

    }

    @Override
    protected void addApplicationModules(List<Module> modules) {
        // Adds the app's bindings to the modules RoboGuice uses when it builds the injector for
        // this application.
        modules.add(new AppieModule());
    }

    /**
     * Kill the application by killing its own process.
     */
    public static void killAppie() {
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }

    @Override
    public void onLowMemory() {
        Log.e("Appie received onLowMemory call");
        super.onLowMemory();
    }

}
