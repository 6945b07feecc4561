package com.eldevex.albertheijn.listener;

import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.xml.result.TelteLioList;

/**
 * Notified by {@link com.eldevex.albertheijn.notification.NotificationCenter}; a listener registers for the
 * notifications it wants.
 */
public interface TelteLioListener {

    void receivedTelteLio(Object sender, TelteLioList telteLio);

    void receivedTelteLioError(Object sender, AppieError error);
}
