package com.eldevex.albertheijn.data.manager.impl;

import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.manager.HyvesManager;
import com.eldevex.albertheijn.listener.HyvesListener;
import com.eldevex.albertheijn.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in: the Hyves service this manager fronted can't be had, so no message is posted and the
 * registered listeners are told it failed.
 */
@Singleton
public class HyvesManagerImpl implements HyvesManager {

    private final List<HyvesListener> listeners = new ArrayList<HyvesListener>();

    @Override
    public void registerHyvesNotifications(HyvesListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void postHyvesMessage(String message) {
        Log.w("Hyves is not available; message not posted");
        for (HyvesListener listener : new ArrayList<HyvesListener>(listeners)) {
            listener.postHyvesErrorNotification(message);
        }
    }
}
