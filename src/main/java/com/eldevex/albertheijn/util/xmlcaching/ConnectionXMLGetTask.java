/*
 * Runs a GET request through the connection manager, parses the response with the caller's parser
 * and returns the result. For a successful response with an ETag, the raw XML and the ETag value
 * go into the network cache under an MD5 hash of the request URL, replacing any earlier entry. A
 * failed response that is not an ETag not-modified answer is parsed as a REST error and thrown as
 * AppieXMLDataException. Other exceptions are logged and yield null.
 */
package com.eldevex.albertheijn.util.xmlcaching;

import com.eldevex.albertheijn.exceptions.AppieXMLDataException;
import com.eldevex.albertheijn.network.APIVersion;
import com.eldevex.albertheijn.network.ConnectionManager;
import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.NetworkCache;
import com.eldevex.albertheijn.network.UrlParameters;
import com.eldevex.albertheijn.network.impl.ConnectionGetTask;
import com.eldevex.albertheijn.network.impl.NetworkCacheImpl;
import com.eldevex.albertheijn.network.protocol.Response;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.util.AuthenticateUtil;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.xml.parsing.AppieXmlParser;
import com.eldevex.albertheijn.xml.parsing.common.RestErrorXmlParser;

import java.io.Serializable;

/**
 * Performs a GET request, parses the XML response and caches the XML data of
 * successful responses.
 */
public class ConnectionXMLGetTask<Parser extends AppieXmlParser<Result>, Result> {

    /**
     * Set by the constructor and used for every request. If it is null, performTask throws, and
     * the generic catch turns that into a null result.
     */
    private ConnectionManager connectionManager = null;

    private NetworkCache<String, Serializable> networkCache = null;

    /**
     * The value of this header becomes the cache checksum, and whether the header is present
     * decides if a response is cached.
     */
    public final String HTTPHEADER_ETAG = "ETag";

    /**
     * Milliseconds to remove the data from persistent cache
     */
    public final long XMLCACHE_PERSISTENT_TIMEOUT = 86400000l;

    /**
     * Milliseconds to remove the data from memory cache
     */
    public final long XMLCACHE_MEMORY_TIMEOUT = 10000l;

    public ConnectionXMLGetTask(ConnectionManager conManager) {
        super();
        networkCache = NetworkCacheImpl.getInstance();
        this.connectionManager = conManager;
    }

    public Result performXMLTask(AppieXmlParser<Result> parser, ConnectionTaskAction action,
            UrlParameters urlParameters) throws AppieXMLDataException {

        return performXMLTask(parser, action, urlParameters, APIVersion.VERSION_1);
    }

    public Result performXMLTask(AppieXmlParser<Result> parser, ConnectionTaskAction action,
            UrlParameters urlParameters, APIVersion apiVersion) throws AppieXMLDataException {

        Result result = null;
        Response response = null;

        try {
            Result parsedResult = null;
            // A new GET task is built on each call from the action and URL parameters.
            ConnectionTask task = new ConnectionGetTask(action,
                    urlParameters);
            response = connectionManager.performTask(task, apiVersion);
            // A null response skips parsing and caching, so the method returns null.
            if (response != null) {

                // Parsing runs before the success check, so a not-modified response returns its
                // cached data parsed; an error response is reported below.
                parsedResult = parser.parseResponse(response);
                if (response.isSuccessful()) {
                    // The check against a positive constant always passes; setting the timeout to
                    // 0 would disable caching. A response without an ETag header is not cached.
                    if (XMLCACHE_PERSISTENT_TIMEOUT > 0 && response.getHeader(HTTPHEADER_ETAG) != null) {

                        XMLCacheHolder cache = new XMLCacheHolder();

                        cache.setChecksum(response.getHeader(HTTPHEADER_ETAG).getValue());
                        cache.setXmlBuffer(response.getInputStream().getData());

                        // The key is the MD5 hash of the request URL, so each distinct URL has one
                        // entry.
                        String key = AuthenticateUtil.calculateMD5Hash(response.getRequestURL());
                        // Clear the old cache entry before storing the new one
                        networkCache.clearCache(key);

                        // The entry is kept in memory for 10000 ms (10 seconds) and persistently
                        // for 86400000 ms (24 hours).
                        networkCache.cacheObject(cache, key, XMLCACHE_MEMORY_TIMEOUT, XMLCACHE_PERSISTENT_TIMEOUT);

                    }

                } else if (!response.hasETagNoChange()) {
                    // Only a failed response that is not an ETag not-modified answer reaches this
                    // branch. A not-modified answer falls through and returns its parsed result.
                    AppieError appieError = null;
                    try {
                        RestErrorXmlParser msgParser = new RestErrorXmlParser();
                        appieError = msgParser.parseData(response.getInputStream().getData());

                        AppieXMLDataException appieException = new AppieXMLDataException();
                        // Only the first message, if there is one, is copied into the exception
                        // with its language code. The whole error stays attached through
                        // setAppieError.
                        if (appieError.getMessages().size() > 0) {
                            appieException.addAppieMessage(
                                    appieError.getMessages().get(0).getLanguageCode(),
                                    appieError.getMessages().get(0).getMessage());
                        }
                        appieException.setCode(appieError.getCode());
                        appieException.setAppieError(appieError);

                        // The thrown exception is passed on to the caller.
                        throw appieException;

                    } catch (AppieXMLDataException e) {
                        // Rethrown here so that the generic catch below does not swallow the
                        // exception built above.
                        throw e;
                    } catch (Exception e) {
                        // If the error body cannot be parsed, the error is only printed, and the
                        // method goes on to return the result parsed earlier.
                        appieError = new AppieError();
                        e.printStackTrace();
                        appieError.setAction(action);

                    }
                }
            }
            result = parsedResult;

        } catch (AppieXMLDataException e) {
            throw e;
        } catch (Exception e) {
            // Any other failure, whether from the request, the parser or the cache, is printed and
            // logged, and the method returns null.
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                Log.e("Exception: " + ex.getMessage());
            }

            Log.e("No recipeSearchResults");
        }

        return result;
    }
}
