/*
 * Loads the news list on a background task, using the network cache entry under a fixed key when
 * present and otherwise requesting the news from the network and caching the parsed XML result.
 * The newsListTask field marks a load in progress: getNews creates and starts a task only when it
 * is null, and the task clears it when its background work ends, so overlapping calls only log.
 * Results are not returned to the caller but posted through the default NotificationCenter, either
 * as a received-news notification with the list or as an error tagged with the GET_NEWS action
 * when the result is null.
 */
package com.eldevex.albertheijn.data.manager.impl;

import android.text.format.DateUtils;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.domain.news.NewsList;
import com.eldevex.albertheijn.data.manager.NewsManager;
import com.eldevex.albertheijn.network.ConnectionManager;
import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.NetworkCache;
import com.eldevex.albertheijn.network.UrlParameters;
import com.eldevex.albertheijn.network.impl.ConnectionGetTask;
import com.eldevex.albertheijn.network.impl.NetworkCacheImpl;
import com.eldevex.albertheijn.network.protocol.Response;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.util.AsyncTask;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.xml.parsing.news.NewsXmlParser;

import java.io.Serializable;

@Singleton
public class NewsManagerImpl implements NewsManager {
    /**
     * The same key is used both to read and to store the list, so a cached list is reused until
     * the cache drops it.
     */
    private static final String NEWS_CACHE_KEY = "news";
    /**
     * Set from the moment getNews creates a task until that task's doInBackground finishes.
     */
    private AsyncTask<NewsList> newsListTask = null;
    private NetworkCache<String, Serializable> networkCache;

    /**
     * Filled by Guice field injection, so fetchNews needs an instance obtained from the injector
     * rather than one built with new.
     */
    @Inject
    private ConnectionManager connectionManager;

    public NewsManagerImpl() {
        this.networkCache = NetworkCacheImpl.getInstance();
    }

    @Override
    public synchronized void getNews() {
        // The check and the assignment run under the instance lock, so two concurrent callers
        // cannot both start a task.
        if (newsListTask == null) {
            newsListTask = new AsyncTask<NewsList>() {
                @Override
                public NewsList doInBackground() {
                    NewsList newsList = null;

                    try {
                        try {
                            // A failed cast or any cache error is logged and treated as a miss,
                            // leaving newsList null so the network path below runs.
                            newsList = (NewsList)networkCache.getCachedObject(NEWS_CACHE_KEY);
                        } catch (Exception e) {
                            Log.w("Could not load News from cache:" + e.getMessage() + " | " + e.getCause());
	                    }

                        if (newsList == null) {
                            newsList = fetchNews();

                            // The two durations are one minute and one hour (DAY_IN_MILLIS / 24 =
                            // 3,600,000 ms); how each is applied is up to the cache.
                            networkCache.cacheObject(newsList, NEWS_CACHE_KEY, DateUtils.MINUTE_IN_MILLIS, DateUtils.DAY_IN_MILLIS / 24);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                        return null;
                    } finally {
                        // Runs on both success and failure, so a later getNews call can start a
                        // fresh load.
                        newsListTask = null;
                    }

                    return newsList;
                }

                @Override
                public void taskComplete(NewsList result) {
                    // A null result covers both a failed fetch and an exception during loading;
                    // listeners tell outcomes apart only by which notification is posted.
                    if (result == null) {
                        AppieError error = new AppieError();
                        error.setAction(ConnectionTaskAction.GET_NEWS);
                        NotificationCenter.defaultCenter().postNewsErrorNotification(NewsManagerImpl.this, error);
                    } else {
                        NotificationCenter.defaultCenter().postReceivedNewsNotification(NewsManagerImpl.this, result);
                    }
                }
            };
            newsListTask.execute();

        } else {
            Log.d("getNews: Already loading");
        }
    }

    /**
     * Returns the parsed list, or null when there is no response, the response is not successful,
     * or the request or parsing throws. The empty UrlParameters add no query values beyond what
     * the GET_NEWS action itself defines.
     */
    private NewsList fetchNews() {
        NewsList newsList;
        try {
            UrlParameters urlParameters = new UrlParameters();
            ConnectionTask task = new ConnectionGetTask(ConnectionTaskAction.GET_NEWS, urlParameters);
            Response response = connectionManager.performTask(task);

            if (response != null && response.isSuccessful()) {
                NewsXmlParser xmlParser = new NewsXmlParser();
                newsList = xmlParser.parseResponse(response);
            } else {
                newsList = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            newsList = null;
        }

        return newsList;
    }
}
