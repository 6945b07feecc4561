package com.eldevex.albertheijn.network;

import com.eldevex.albertheijn.network.impl.ConnectionManagerImpl;
import com.eldevex.albertheijn.network.protocol.Response;

public interface ConnectionManager {
	/**
	 * Adds a listener to the ConnectionManager
	 * 
	 * @param aListener
	 */
	public abstract void addListener(
			ConnectionManagerImpl.ConnectionManagerListener aListener);

	/**
	 * Performs the given ConnectionTask
	 * 
	 * @param aTask
	 * @return
	 */
	public abstract Response performTask(final ConnectionTask aTask);

	/**
	 * Performs the given ConnectionTask
	 * 
	 * @param aTask
	 * @return
	 */
	public abstract Response performTask(final ConnectionTask aTask,
			final APIVersion version);

	/**
	 * Sets if the server connection should act as if the simulated date is 'now'.
	 * This disables real time progress of the development server. In production mode this does nothing.
	 * @param enabled whether this should be enabled for 'now'.
	 */
	public abstract void setTimetravelEnabled(boolean enabled);

}
