/*
 * Base class for one HTTP request, holding its action, path parameters, query parameters, body
 * entity, optional credentials, priority and compression flag. Subclasses pick the HTTP method by
 * building the request in getHttpUriRequest from a URL supplied by the caller. Each new task takes
 * the next number from a class-wide counter as its id. suspend and resume let one thread wait on
 * the task's own monitor until another thread wakes it.
 */
package com.eldevex.albertheijn.network;

import com.eldevex.albertheijn.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpUriRequest;

public abstract class ConnectionTask {
	public static final int PRIORITY_BLOCKING = 100;
	public static final int PRIORITY_HIGH = 5;
	public static final int PRIORITY_NORMAL = 0;
	public static final int PRIORITY_LOW = -5;

	// one top priority default mainthread blocking
	// 5 priority high user wants this asap (comes on top of normal priority
	// queue) (example: refresh shoppinglist)
	// 0 priority normal fetch data from bandwidth heavy resource
	// -5 priority low, fetch data but dont care that much (example: fetch
	// advertisement)

	protected static Integer taskCount = Integer.valueOf(0);

	private String username = null;
	private String password = null;
	private String requestURL;
	protected ConnectionTaskAction action;
	protected UrlParameters urlParameters;
	protected ConnectionTaskActionParameters taskActionParameters;
	protected HttpEntity httpEntity;
	private boolean useCompression = false;
	protected boolean requireMember = true;
	/**
	 * Any int is accepted; values without a named constant are still printed, as plain numbers, by
	 * getPriorityAsString.
	 */
	protected int priority = ConnectionTask.PRIORITY_NORMAL;
	/**
	 * Stays -1 only until the constructor runs, which always overwrites it with the counter value.
	 */
	protected int taskId = -1;

	/**
	 * Must be implemented so the concrete method type can decide its own method
	 * a.k.a http method like Get,Post,etc.
	 * 
	 * @param requestUrl
	 *            the url where the request should go
	 * @return an implementation of HttpUriRequest
	 */
	public abstract HttpUriRequest getHttpUriRequest(String requestUrl);

	/**
	 * The counter is bumped and read inside one block locked on the class, so tasks built at the
	 * same time never share an id: the first task gets 1, the second 2, and so on.
	 */
	public ConnectionTask(ConnectionTaskAction anAction,
			ConnectionTaskActionParameters aTaskActionParameters,
			UrlParameters urlParameters, HttpEntity anHttpEntity) {

		synchronized (ConnectionTask.class) {
			ConnectionTask.taskCount = Integer.valueOf(ConnectionTask.taskCount
					.intValue() + 1);
			taskId = ConnectionTask.taskCount.intValue();
		}
		action = anAction;
		this.urlParameters = urlParameters;
		taskActionParameters = aTaskActionParameters;
		httpEntity = anHttpEntity;
	}

	/**
	 * Blocks the caller on this task's monitor until resume is called. On interrupt it logs the
	 * error and sets the thread's interrupt flag again, so callers can still see it.
	 */
	public synchronized void suspend() {
		try {
			wait();
		} catch (final InterruptedException e) {
			e.printStackTrace();
			Log.e(e.toString());
			Thread.currentThread().interrupt();

		}
	}

	/**
	 * Wakes every thread currently blocked in suspend on this same task.
	 */
	public synchronized void resume() {
		notifyAll();
	}

	public final ConnectionTaskAction getAction() {
		return action;
	}

	public final UrlParameters getUrlParameters() {
		return urlParameters;
	}

	public final ConnectionTaskActionParameters getTaskActionParameters() {
		return taskActionParameters;
	}

	public final HttpEntity getHttpEntity() {
		return httpEntity;
	}

	public final String getRequestURL() {
		return requestURL;
	}

	public final void setRequestURL(String requestURL) {
		this.requestURL = requestURL;
	}

	public final boolean requireMember() {
		return requireMember;
	}

	public final void setRequireMember(boolean requireMember) {
		this.requireMember = requireMember;
	}

	public final int getPriority() {
		return priority;
	}

	public final void setPriority(int prio) {
		priority = prio;
	}

	public final int getTaskId() {
		return taskId;
	}

	public final void setUserCredentials(String username, String password) {
		this.username = username;
		this.password = password;
	}

	/**
	 * Both values must be non-null, so setting only one of them leaves the task without
	 * credentials.
	 */
	public final boolean hasUserCredentials() {
		return (username != null && password != null);
	}

	@Override
	public String toString() {
		return "(Task #" + taskId + " '" + action + "'" + " [requiredMember: "
				+ requireMember + ", priority: " + getPriorityAsString() + "]"
				+ ")";
	}

	public String getPriorityAsString() {
		String prioStr = null;
		switch (priority) {
		case PRIORITY_BLOCKING:
			prioStr = "blocking";
			break;
		case PRIORITY_HIGH:
			prioStr = "high";
			break;
		case PRIORITY_NORMAL:
			prioStr = "normal";
			break;
		case PRIORITY_LOW:
			prioStr = "low";
			break;
		// For example priority 3 matches no case and yields the string "3".
		default:
			prioStr = "" + priority;
		}
		return prioStr;
	}

	public final String getUsername() {
		return username;
	}

	public final String getPassword() {
		return password;
	}

	public boolean isUsingCompression() {
		return useCompression;
	}

	public void setUseCompression(boolean useCompression) {
		this.useCompression = useCompression;
	}
}
