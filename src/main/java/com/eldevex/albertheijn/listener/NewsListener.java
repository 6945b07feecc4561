package com.eldevex.albertheijn.listener;

import com.eldevex.albertheijn.data.domain.news.NewsList;
import com.eldevex.albertheijn.network.result.AppieError;

/**
 * Notified by {@link com.eldevex.albertheijn.notification.NotificationCenter}; a listener registers for the
 * notifications it wants.
 */
public interface NewsListener {

    void receivedNews(Object sender, NewsList result);

    void receivedNewsError(Object sender, AppieError error);
}
