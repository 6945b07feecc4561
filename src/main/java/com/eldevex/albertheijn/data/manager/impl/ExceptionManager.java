package com.eldevex.albertheijn.data.manager.impl;

public class ExceptionManager
{
	private static ExceptionManager instance = null;

	private ExceptionManager()
	{
	}

	/**
	 * Static method, so callers can reach the shared instance while the constructor is
	 * private.
	 */
	public static synchronized ExceptionManager getInstance()
	{
		if (instance == null)
		{
			instance = new ExceptionManager();
		}
		return instance;
	}

	public void reportException(Throwable r)
	{
	}
}
