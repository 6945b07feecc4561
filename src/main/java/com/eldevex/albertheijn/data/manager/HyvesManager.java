package com.eldevex.albertheijn.data.manager;

import com.eldevex.albertheijn.listener.HyvesListener;

/**
 * The Hyves manager: posts a message for the member and tells the registered {@link HyvesListener}s how it went.
 */
public interface HyvesManager {

    void registerHyvesNotifications(HyvesListener listener);

    void postHyvesMessage(String message);
}
