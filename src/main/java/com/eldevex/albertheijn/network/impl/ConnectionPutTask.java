package com.eldevex.albertheijn.network.impl;

import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.ConnectionTaskActionParameters;
import com.eldevex.albertheijn.network.UrlParameters;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Reuses the ConnectionPostTask constructors and entity handling, but sends the request as a PUT.
 */
public class ConnectionPutTask extends ConnectionPostTask
{

	@Override
	public HttpUriRequest getHttpUriRequest(String requestUrl)
	{
		// The same entity that a POST would carry goes out in the PUT body.
		HttpPut httpPost = new HttpPut(requestUrl);
		httpPost.setEntity(httpEntity);
		return httpPost;
	}

	/**
	 * Create a ConnectionPutTask with ConnectionTaskActionParameters and UrlParameters.
	 * These parameters can be a ParameterisedConnectionAction or with a RequestParameterisedConnectionAction.
	 * Check the given getParameters methods in ConnectionTask
	 * 
	 * @param action
	 * @param taskActionParameters
	 * @param urlParameters
	 * @param httpEntity
	 * @see ConnectionTask
	 */
	public ConnectionPutTask(ConnectionTaskAction action, ConnectionTaskActionParameters taskActionParameters, UrlParameters urlParameters, HttpEntity httpEntity)
	{
		super(action, taskActionParameters, urlParameters, httpEntity);
	}

	/**
	 * Create a ConnectionPutTask with ConnectionTaskActionParameters and NO UrlParameters.
	 * These parameters is a ParameterisedConnectionAction, it does NOT work with a RequestParameterisedConnectionAction.
	 * Check the given getParameters methods in ConnectionTask
	 * @param action
	 * @param taskActionParameters
	 * @param httpEntity
	 * @see ConnectionTask
	 */
	public ConnectionPutTask(ConnectionTaskAction action, ConnectionTaskActionParameters taskActionParameters, HttpEntity httpEntity)
	{
		// URL parameters are null, so the action parameters alone build the URL.
		super(action, taskActionParameters, null, httpEntity);
	}
	
	/**
	 * Create a ConnectionPutTask with NO ConnectionTaskActionParameters.
	 * These parameters will relate to a ConnectionTaskAction.SIMPLE_ACTION
	 * Check the given getParameters methods in ConnectionTask
	 * @see ConnectionTask
	 * @param action
	 * @param httpEntity
	 */
	public ConnectionPutTask(ConnectionTaskAction action, HttpEntity httpEntity)
	{
		// Both parameter sets are null; only the entity is carried.
		super(action, null, null, httpEntity);
	}
}
