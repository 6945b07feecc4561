/*
 * Runs at most one version check at a time. isCurrentVersionSupported starts an AsyncTask only
 * while versionTask is null, and otherwise only logs. The background step performs a VERSION_CHECK
 * GET and turns the outcome into a boolean. taskComplete then passes that boolean to each listener
 * registered at that moment.
 */
package com.eldevex.albertheijn.data.manager.impl;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.manager.VersionManager;
import com.eldevex.albertheijn.listener.VersionListener;
import com.eldevex.albertheijn.network.ConnectionManager;
import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.impl.ConnectionGetTask;
import com.eldevex.albertheijn.network.protocol.Response;
import com.eldevex.albertheijn.util.AsyncTask;
import com.eldevex.albertheijn.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the server whether this version is supported (the version travels in the User-Agent). A refusing
 * answer means unsupported; no answer at all (offline) lets the app go on.
 */
@Singleton
public class VersionManagerImpl implements VersionManager {

    @Inject
    private ConnectionManager connectionManager;

    private final List<VersionListener> listeners = new ArrayList<VersionListener>();

    /**
     * Non-null while a check runs. It is cleared in the background step's finally, so a new check
     * may start before the current one's listeners are told.
     */
    private AsyncTask<Boolean> versionTask = null;

    @Override
    public synchronized void isCurrentVersionSupported() {
        if (versionTask == null) {
            versionTask = new AsyncTask<Boolean>() {
                @Override
                public Boolean doInBackground() {
                    try {
                        ConnectionTask task = new ConnectionGetTask(ConnectionTaskAction.VERSION_CHECK);
                        Response response = connectionManager.performTask(task);
                        // Only an existing, unsuccessful response yields false. A null response
                        // yields true, so the app goes on.
                        return response == null || response.isSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An exception also counts as supported, so a failed check never stops the
                        // app.
                        return true;
                    } finally {
                        versionTask = null;
                    }
                }

                @Override
                public void taskComplete(Boolean supported) {
                    // Iterates over a copy, so a listener may add or remove listeners from its
                    // callback without a ConcurrentModificationException.
                    for (VersionListener listener : new ArrayList<VersionListener>(listeners)) {
                        if (supported) {
                            listener.versionIsSupported();
                        } else {
                            listener.versionIsNotSupported();
                        }
                    }
                }
            };
            versionTask.execute();
        } else {
            Log.d("isCurrentVersionSupported: Already checking");
        }
    }

    @Override
    public void addVersionListener(VersionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeVersionListener(VersionListener listener) {
        listeners.remove(listener);
    }
}
