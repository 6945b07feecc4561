package com.eldevex.albertheijn.network.impl;

import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.ConnectionTaskActionParameters;
import com.eldevex.albertheijn.network.UrlParameters;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Task that sends its request as an HTTP DELETE, with no body; every constructor passes a null
 * entity to ConnectionTask.
 */
public class ConnectionDeleteTask extends ConnectionTask
{

	/**
	 * Called by ConnectionManagerImpl with the fully built URL, after versioning, digest, host and
	 * API base have been applied.
	 */
	@Override
	public HttpUriRequest getHttpUriRequest(String requestUrl)
	{
		HttpUriRequest httpRequest = new HttpDelete(requestUrl);
		return httpRequest;
	}

	/**
	 * Create a ConnectionDeleteTask with ConnectionTaskActionParameters and UrlParameters.
	 * These parameters can be a ParameterisedConnectionAction or with a RequestParameterisedConnectionAction.
	 * Check the given getParameters methods in ConnectionTask
	 * @see ConnectionTask
	 * 
	 * @param action
	 * @param taskActionParameters
	 * @param urlParameters
	 */
	public ConnectionDeleteTask(ConnectionTaskAction action, ConnectionTaskActionParameters taskActionParameters, UrlParameters urlParameters)
	{
		// The entity argument is always null here because a DELETE carries no body.
		super(action, taskActionParameters, urlParameters, null);
	}

	/**
	 * Create a ConnectionDeleteTask with ConnectionTaskActionParameters and NO UrlParameters.
	 * These parameters is a ParameterisedConnectionAction, it does NOT work with a RequestParameterisedConnectionAction.
	 * Check the given getParameters methods in ConnectionTask
	 * @see ConnectionTask
	 * 
	 * @param action
	 * @param taskActionParameters
	 */
	public ConnectionDeleteTask(ConnectionTaskAction action, ConnectionTaskActionParameters taskActionParameters)
	{
		// Without UrlParameters the action must take its values from taskActionParameters alone.
		super(action, taskActionParameters, null, null);
	}
	
	/**
	 * Create a ConnectionDeleteTask with NO ConnectionTaskActionParameters.
	 * These parameters will be a RequestParameterisedConnectionAction, it does NOT work with a ParameterisedConnectionAction.
	 * Check the given getParameters methods in ConnectionTask
	 * @see ConnectionTask
	 * 
	 * @param action
	 * @param urlParameters
	 */
	public ConnectionDeleteTask(ConnectionTaskAction action, UrlParameters urlParameters)
	{
		// Only the URL parameters are supplied; taskActionParameters stays null.
		super(action, null, urlParameters, null);
	}
	
	/**
	 * Create a ConnectionDeleteTask with NO ConnectionTaskActionParameters.
	 * These parameters will relate to a ConnectionTaskAction.SIMPLE_ACTION
	 * Check the given getParameters methods in ConnectionTask
	 * @see ConnectionTask
	 * 
	 */
	public ConnectionDeleteTask(ConnectionTaskAction action)
	{
		// Both parameter sets are null, so the action must build its URL without any values.
		super(action, null, null, null);
	}
}
