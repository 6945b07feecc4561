package com.eldevex.albertheijn.data.manager.impl;

public class ExceptionManager
{
	private static ExceptionManager instance = null;

	private ExceptionManager()
	{
	}

	/**
	 * Instance method, so callers need an existing instance to reach it while the constructor is
	 * private.
	 */
	public synchronized ExceptionManager getInstance()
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
