package com.eldevex.albertheijn.network.impl;

import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.ConnectionTaskActionParameters;
import com.eldevex.albertheijn.network.UrlParameters;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Task that sends an HTTP POST with the given entity as the body.
 */
public class ConnectionPostTask extends ConnectionTask
{

	@Override
	public HttpUriRequest getHttpUriRequest(String requestUrl)
	{
		HttpPost httpPost = new HttpPost(requestUrl);
		// The entity may be null, and then the POST is sent with no body.
		httpPost.setEntity(httpEntity);
		return httpPost;
	}

	/**
	 * Create a ConnectionPostTask with ConnectionTaskActionParameters and UrlParameters.
	 * These parameters can be a ParameterisedConnectionAction or with a RequestParameterisedConnectionAction.
	 * Check the given getParameters methods in ConnectionTask
	 * 
	 * @param action
	 * @param taskActionParameters
	 * @param urlParameters
	 * @param httpEntity
	 * @see ConnectionTask
	 */
	public ConnectionPostTask(ConnectionTaskAction action, ConnectionTaskActionParameters taskActionParameters, UrlParameters urlParameters, HttpEntity httpEntity)
	{
		super(action, taskActionParameters, urlParameters, httpEntity);
	}
	
	/**
	 * Create a ConnectionPostTask with NO ConnectionTaskActionParameters.
	 * These parameters will relate to a ConnectionTaskAction.SIMPLE_ACTION
	 * Check the given getParameters methods in ConnectionTask
	 * @see ConnectionTask
	 * @param action
	 * @param httpEntity
	 */
	public ConnectionPostTask(ConnectionTaskAction action, HttpEntity httpEntity)
	{
		// The entity is also assigned directly, after the superclass constructor has already
		// received it.
		super(action, null, null, httpEntity);
		this.httpEntity = httpEntity;
	}
}
