package com.eldevex.albertheijn.network.impl;

import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.ConnectionTaskActionParameters;
import com.eldevex.albertheijn.network.UrlParameters;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Task that sends its request as an HTTP GET; every constructor passes a null entity, so no body
 * is ever sent.
 */
public class ConnectionGetTask extends ConnectionTask
{

	/**
	 * Receives the final request URL from ConnectionManagerImpl; no headers are set here, because
	 * gzip and If-None-Match are added by the caller.
	 */
	@Override
	public HttpUriRequest getHttpUriRequest(String requestUrl)
	{
		HttpUriRequest httpRequest = new HttpGet(requestUrl);
		return httpRequest;
	}

	/**
	 * Create a ConnectionGetTask with ConnectionTaskActionParameters and UrlParameters.
	 * These parameters can be a ParameterisedConnectionAction or with a RequestParameterisedConnectionAction.
	 * Check the given getParameters methods in ConnectionTask
	 * @see ConnectionTask
	 * 
	 * @param action
	 * @param taskActionParameters
	 * @param urlParameters
	 */
	public ConnectionGetTask(ConnectionTaskAction action, ConnectionTaskActionParameters taskActionParameters, UrlParameters urlParameters)
	{
		// The entity is null because GET requests carry no body.
		super(action, taskActionParameters, urlParameters, null);
	}

	/**
	 * Create a ConnectionGetTask with ConnectionTaskActionParameters and NO UrlParameters.
	 * These parameters is a ParameterisedConnectionAction, it does NOT work with a RequestParameterisedConnectionAction.
	 * Check the given getParameters methods in ConnectionTask
	 * @see ConnectionTask
	 * 
	 * @param action
	 * @param taskActionParameters
	 */
	public ConnectionGetTask(ConnectionTaskAction action, ConnectionTaskActionParameters taskActionParameters)
	{
		// URL parameters are left null, so only the action parameters feed the URL.
		super(action, taskActionParameters, null, null);
	}
	
	/**
	 * Create a ConnectionGetTask with NO ConnectionTaskActionParameters.
	 * These parameters will be a RequestParameterisedConnectionAction, it does NOT work with a ParameterisedConnectionAction.
	 * Check the given getParameters methods in ConnectionTask
	 * @see ConnectionTask
	 * 
	 * @param action
	 * @param urlParameters
	 */
	public ConnectionGetTask(ConnectionTaskAction action, UrlParameters urlParameters)
	{
		// Action parameters are left null, so only the URL parameters feed the URL.
		super(action, null, urlParameters, null);
	}
	
	/**
	 * Create a ConnectionGetTask with NO ConnectionTaskActionParameters.
	 * These parameters will relate to a ConnectionTaskAction.SIMPLE_ACTION
	 * Check the given getParameters methods in ConnectionTask
	 * @see ConnectionTask
	 * 
	 */
	public ConnectionGetTask(ConnectionTaskAction action)
	{
		// No parameters at all; the action URL is used as it stands.
		super(action, null, null, null);
	}
}
