/*
 * Sends each ConnectionTask through an Apache HttpClient and turns the reply into a Response.
 * performTask first passes the task to the injected ConnectionPerformPolicy and then tells the
 * listeners it started. It builds the URL from a host and API base that depend on timetravel mode,
 * adds gzip and If-None-Match headers, runs the request and wraps the reply in handleResponse; on
 * an IO failure it falls back to cached XML. Member events from MemberManager update the digest
 * member and the user-agent and authorization interceptors. Turning timetravel off rebuilds the
 * client, so the interceptors and the member are applied again.
 */
package com.eldevex.albertheijn.network.impl;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.listener.MemberManagerListener;
import com.eldevex.albertheijn.network.APIVersion;
import com.eldevex.albertheijn.network.ConnectionManager;
import com.eldevex.albertheijn.network.ConnectionPerformPolicy;
import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.network.NetworkCache;
import com.eldevex.albertheijn.network.protocol.AppieContentType;
import com.eldevex.albertheijn.network.protocol.AppieRequestUserAgentRequestInterceptor;
import com.eldevex.albertheijn.network.protocol.MemberAuthorizationRequestInterceptor;
import com.eldevex.albertheijn.network.protocol.Response;
import com.eldevex.albertheijn.network.protocol.TimetravelRequestInterceptor;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.AuthenticateUtil;
import com.eldevex.albertheijn.util.ConnectionTaskHelper;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.xmlcaching.AppieBufferedInputStream;
import com.eldevex.albertheijn.util.xmlcaching.XMLCacheHolder;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Single shared HTTP client for the app. Listeners, timetravel state and member interceptors are
 * all kept on this one instance; a task with its own credentials is sent through a copy of it.
 */
@Singleton
public class ConnectionManagerImpl implements ConnectionManager, MemberManagerListener {

	/**
	 * Built by initHttpClient at construction, and built again when timetravel mode is switched
	 * off.
	 */
	private DefaultHttpClient httpClient;
	/**
	 * Keyed by the MD5 hash of a request URL; the entries read here are XMLCacheHolder values
	 * holding a checksum and the buffered XML.
	 */
	private NetworkCache<String, Serializable> networkCache = NetworkCacheImpl.getInstance();
	private HttpHost httpProxy = null;
	/**
	 * Set to true by setHttpProxy; the proxy is applied only while this is true and httpProxy is
	 * not null.
	 */
	private boolean useProxy = false;
	
	/**
	 * Read by getHost and getAPIBase and changed only in setTimetravelEnabled, which also clears
	 * the cached host and API base.
	 */
	private boolean inTimetravelMode = false;
	
	/**
	 * The last member reported by MemberManager. It feeds the URL digest for tasks without their
	 * own credentials and is applied again after the client is rebuilt.
	 */
	private Member memberForDigest = null;
	/**
	 * Created once and kept across client rebuilds, so the same instance, with its member, goes
	 * onto each new client.
	 */
	private AppieRequestUserAgentRequestInterceptor requestUserAgent = null;
	/**
	 * Null until the first member event; memberChanged then creates it and adds it, and after that
	 * only updates its member.
	 */
	private MemberAuthorizationRequestInterceptor memberAuthorization = null;	
	/**
	 * Walked before and after each request; addListener appends without checking, so a listener
	 * added twice is called twice.
	 */
	private List<ConnectionManagerListener> listeners = new ArrayList<ConnectionManagerImpl.ConnectionManagerListener>();
	
	/**
	 * Field-injected, so it is still null while the constructor runs; the timetravel code checks
	 * it for null.
	 */
	@Inject
	private AppiePreferences prefs;
	
	/**
	 * This and apiBase are computed once and cached; setTimetravelEnabled sets them back to null
	 * so the next request computes them again.
	 */
	private String host = null;
	private String apiBase = null;
	
	/**
	 * Carries the cached checksum, so the server can answer that nothing changed instead of
	 * sending the body again.
	 */
	public final String HTTPHEADER_IFNONEMATCH = "If-None-Match";
	public final String HTTPHEADER_ENCODING = "Accept-Encoding";
	
	@Inject
    private ConnectionPerformPolicy performPolicy;
	
	/**
	 * The client is built here, before field injection, so initHttpClient must not depend on prefs
	 * or performPolicy.
	 */
	public ConnectionManagerImpl() {
		super();
		initHttpClient();
	}

	private void initHttpClient() {
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(
		        new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(
		        new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

		// Create an HttpClient with the ThreadSafeClientConnManager.
		// This connection manager must be used if more than one thread will
		// be using the HttpClient.
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        // Request bodies are sent straight away, without waiting for a 100 Continue reply.
        HttpProtocolParams.setUseExpectContinue(params, false);
        // Connect timeout of 30000 ms, that is 30 seconds; only the connect timeout is set here.
        HttpConnectionParams.setConnectionTimeout(params, 30000);
     
		ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
		
		httpClient = new DefaultHttpClient(cm, params);		
		
		// On reinitialisation the existing user-agent and member interceptors are re-added here;
		// memberChanged keeps their member current.
		if(requestUserAgent == null) {
			requestUserAgent = new AppieRequestUserAgentRequestInterceptor(null);
		}
		// Interceptor order on a fresh client: user agent, then member authorization once a member
		// is known, then content type; setTimetravelEnabled may add a timetravel interceptor
		// later.
		httpClient.addRequestInterceptor(requestUserAgent);
		if(memberAuthorization != null) {
			httpClient.addRequestInterceptor(memberAuthorization);
		}
		httpClient.addRequestInterceptor(new AppieContentType());
	}
	
	@Override
	public Response performTask(ConnectionTask task) {
	    // Callers that give no version get VERSION_1.
	    return performTask(task, APIVersion.VERSION_1);  
	}
	
	/**
	 * In timetravel mode the host comes from prefs; if that is missing, or when not in timetravel
	 * mode, the built-in default is used. Either way the result is cached until
	 * setTimetravelEnabled clears it.
	 */
	private String getHost(){
		if(host != null)
			return host;
		
		if(inTimetravelMode){
			if(prefs != null){
				host = prefs.getTimetravelHost();
				if(host == null){
					Log.e("getHost: timetravel mode enable but no host isset. Default is returned");
				}
			}else{
				Log.w("getHost: We are in Timetravel mode but there are no prefs to read from");
			}
		}
		
		if(host == null)
			host = "https://api.grocer.example"; // default host
		
		return host;
	}
	
	/**
	 * In timetravel mode a saved proxy value P gives "P/rest/ah/"; otherwise the base is
	 * "/rest/ah/". The result is cached the same way as the host.
	 */
	private String getAPIBase(){
		if(apiBase != null)
			return apiBase;
		
		if(inTimetravelMode){
			if(prefs != null){
				String savedHost = prefs.getTimetravelProxy();
				if(savedHost != null)
					apiBase = savedHost + "/rest/ah/";
				else
					Log.e("getAPIBase: timetravel mode enable but no proxy isset. Default is returned");
			}else{
				Log.w("getAPIBase: We are in Timetravel mode but there are no prefs to read from");
			}
		}
		
		if(apiBase == null)
			apiBase = "/rest/ah/";
		
		return apiBase;
	}
	
	@Override
	public Response performTask(ConnectionTask task, APIVersion version) {
		String requestUrl;
        HttpUriRequest httpUriRequest;
        
        Response responseContent = null;
        
        // A null task is the only case that returns null, and it skips the policy and the
        // listeners.
        if(task == null) {
    	    return responseContent;
    	}
        // Comes before the start notification, so listeners hear about a task only after the
        // policy has dealt with it.
        performPolicy.handle(task);
        
        Iterator<ConnectionManagerListener> iterator = listeners.iterator();
        while (iterator.hasNext()) 
        {
        	ConnectionManagerListener listener = iterator.next();
        	listener.connectionTaskStarted(task);
		}
        
        // Tasks without their own credentials share the main client and its member authorization
        // interceptor.
        DefaultHttpClient client = httpClient;
        if(task.hasUserCredentials()) {
        	// The task's credentials go on a client of its own that shares the connections, params,
        	// cookies and interceptors, so requests of other threads keep their authorization.
        	client = new DefaultHttpClient(httpClient.getConnectionManager(), httpClient.getParams());
        	client.setCookieStore(httpClient.getCookieStore());
        	client.clearRequestInterceptors();
        	for (int i = 0; i < httpClient.getRequestInterceptorCount(); i++) {
        		client.addRequestInterceptor(httpClient.getRequestInterceptor(i));
        	}
        	client.removeRequestInterceptorByClass(MemberAuthorizationRequestInterceptor.class);
        	client.addRequestInterceptor(new MemberAuthorizationRequestInterceptor(task));
        	// A task with credentials digests its URL with its own username, not with
        	// memberForDigest.
        	requestUrl = ConnectionTaskHelper.getRequestUrlWithVersioningAndDigest(task, task.getUsername(), true, 
        			version, this.getHost(), this.getAPIBase());
        }else{
        	requestUrl = ConnectionTaskHelper.getRequestUrlWithVersioningAndDigest(task, memberForDigest, true, 
        			version, getHost(), getAPIBase());
        }
        
        // Stored on the task before the request is built; the cache key and each Response below
        // read it back through getRequestURL.
        task.setRequestURL(requestUrl);
        httpUriRequest = task.getHttpUriRequest(requestUrl);
    	
    	Log.v("--> RequestUrl: " + requestUrl);
    	
    	// Set or cleared on every request, from the current proxy settings.
    	if (useProxy && httpProxy != null) {
			httpClient.getParams().setParameter("http.route.default-proxy", httpProxy);
		} else {
			httpClient.getParams().removeParameter("http.route.default-proxy");
		}
    	
    	if(task.isUsingCompression()) {
    		httpUriRequest.addHeader(HTTPHEADER_ENCODING, "gzip");    
    	}
    	
    	// The cache key is the MD5 hash of the full request URL, versioning and digest included.
    	XMLCacheHolder cachedData = (XMLCacheHolder)networkCache.getCachedObject(AuthenticateUtil.calculateMD5Hash(task.getRequestURL()));
    	if(cachedData != null) {
    		httpUriRequest.addHeader(HTTPHEADER_IFNONEMATCH, cachedData.getChecksum());
    	}
    	
        try {
    		HttpResponse httpResponse = client.execute(httpUriRequest);
    		responseContent = handleResponse(task, httpResponse, requestUrl);
    		// The server matched the checksum sent in If-None-Match, so the body is taken from the
    		// cached buffer.
    		if(responseContent.hasETagNoChange()) {
    			responseContent.setCachedData(cachedData.getXmlBuffer());
    			Log.d("Using Cache");
    		}
    	} catch (ClientProtocolException e) {
            // responseContent stays null here, so the caller gets the status -1 Response built
            // below.
            Log.e("ClientProtocolException: " + e.toString());
        } catch (IOException e) {
            // fall back to cached data
        	if(responseContent == null && cachedData != null) {
        		responseContent = new Response(task.getAction(), new Header[0], 304,task.getRequestURL());
        		responseContent.setCachedData(cachedData.getXmlBuffer());
			}
        	Log.e("IOException: " + e.toString());
        } catch (Throwable t) {
        	// Any other failure is only logged; the result is then the -1 Response unless
        	// handleResponse had already returned.
        	Log.e("Exception: " + t.getMessage());
        }
        
        // Restores the member interceptor that was swapped out on the task's own client.
        if(task.hasUserCredentials()) {
        	client.removeRequestInterceptorByClass(MemberAuthorizationRequestInterceptor.class);
        	if(memberAuthorization != null) {
        		client.addRequestInterceptor(memberAuthorization);
        	}
        }
        
        // Sent after the request has finished or failed; the perform policy uses this to release
        // tasks that were held behind a blocking task.
        iterator = listeners.iterator();
        while (iterator.hasNext()) 
        {
        	ConnectionManagerListener listener = iterator.next();
        	listener.connectionTaskEnded(task);
		}
        
        if(responseContent == null) {
        	// Status -1 means no reply was read: a protocol error, an IO failure with no cache, or
        	// any other exception.
        	responseContent = new Response(task.getAction(), new Header[0], -1,task.getRequestURL());
        }
        return responseContent;
	}
	

	/**
	 * Wraps the reply without reading the body. The entity stream, gunzipped when the task asked
	 * for compression, is left open and handed to the Response. If the gzip stream cannot be
	 * opened, the entity is consumed to free the connection and the exception goes on to
	 * performTask. A status of 400 or more is only logged, and a Response is still returned.
	 */
	public Response handleResponse(ConnectionTask task, HttpResponse response, String requestUrl) throws IOException {
		HttpEntity httpResponseEntity = response.getEntity();
		
		AppieBufferedInputStream contentInputStream = null;
		
		if (httpResponseEntity != null) {
			if(task.isUsingCompression()) {
				try {
					contentInputStream = new AppieBufferedInputStream(new GZIPInputStream(httpResponseEntity.getContent()));
				} catch (IOException e) {
					httpResponseEntity.consumeContent();
					throw e;
				}
			}else {
				contentInputStream = new AppieBufferedInputStream(httpResponseEntity.getContent());
			}
		}
		
		int statusCode = response.getStatusLine().getStatusCode();
		
		Log.v("<-- Request: " + requestUrl + "\nResponse code: " + statusCode + " | " + task.getAction());
				
		if (statusCode >= 400) {
			Log.e("An unexpected statusCode (" + statusCode + ") return from request to: " + requestUrl);
		}
		
		Response responseContent = new Response(task.getAction(), response.getAllHeaders(), statusCode,task.getRequestURL());
		responseContent.setInputStream(contentInputStream);
		
		return responseContent;
	}
	
	@Override
	public void activeMemberChanged(Member activeMember) {
		// Switching the active member and creating a member both go through memberChanged.
		memberChanged(activeMember);		
	}
	
	@Override
	public void startMemberCreation() { /* nothing todo */ }
	
	@Override
	public void memberCreationFailed(String errorMessage) {	/* nothing todo */ }

	@Override
	public void memberCreated(Member createdMember) {
		memberChanged(createdMember);		
	}
	
	/**
	 * Only the digest member is set under the lock. The interceptors are updated in place, so each
	 * client holding them sees the new member on its next request.
	 */
	private void memberChanged(Member member) {
		synchronized (this) {
			memberForDigest = member;			
		}
		
		if(requestUserAgent != null) {
			requestUserAgent.setMember(member);
		}
		
		if(memberAuthorization == null) {
			// The first member event adds the interceptor to the current client; initHttpClient
			// adds it to clients built later.
			memberAuthorization = new MemberAuthorizationRequestInterceptor(member);
			httpClient.addRequestInterceptor(memberAuthorization);
		}
		else {
			memberAuthorization.setMember(member);
		}
	}

	public final HttpHost getHttpProxy() {
		return httpProxy;
	}

	/**
	 * Setting a proxy also turns it on; setUseProxy(false) turns it off but keeps the host.
	 */
	public final void setHttpProxy(HttpHost httpProxy) {
		this.httpProxy = httpProxy;
		useProxy = true;
	}

	public final boolean isUseProxy() {
		return useProxy;
	}

	public final void setUseProxy(boolean useProxy) {
		this.useProxy = useProxy;
	}
	
	/**
	 * Registers this manager as MemberManagerListener through injection.
	 */
	@Inject
	public final void initMemberManagerListener(MemberManager memberManager) {
		// Runs through method injection after construction, so member events reach this instance
		// from then on.
		memberManager.addMemberManagerListener(this);
	}

	@Override
	public void setTimetravelEnabled(boolean flag) {
		synchronized (this) { 
			if(flag != inTimetravelMode){
				inTimetravelMode = flag;
				this.host = null;
				this.apiBase = null;
				
				if(inTimetravelMode){
					if(prefs != null){
						String tan = prefs.getTimetravelTAN();
						Calendar date = prefs.getTimetravelDate();
						//add timetravel request interceptor
						if(httpClient != null){
							httpClient.addRequestInterceptor(new TimetravelRequestInterceptor(tan, date));
						}else{
							Log.e("Count not setTimetravelEnabled true: because httpClient is not initialized");
						}
					}else{
						Log.e("Could not setTimetravelEnabled true: while prefs is null");
						inTimetravelMode = false;
					}
				}else{
					httpClient = null;
					initHttpClient();
					if(memberForDigest != null)
						memberChanged(memberForDigest);
				}
			}
		}
	}

	@Override
	public void addListener(ConnectionManagerListener listener) {
		// Not synchronized and never removes anything; the listeners are called on the thread that
		// runs performTask.
		listeners.add(listener);			
	}
	
	/**
	 * Start is called after the perform policy has handled the task, and end after the request
	 * finishes or fails, including when no Response was read.
	 */
	public interface ConnectionManagerListener {
		public void connectionTaskStarted(ConnectionTask task);
		public void connectionTaskEnded(ConnectionTask task);
	}
}
