/*
 * An AsyncTask whose background work waits until a start time, which is delay milliseconds (500 by
 * default) after the last postpone() call. doInBackground polls every 10 ms until that time
 * passes, then runs the parent's work. Calling postpone() meanwhile pushes the start back again.
 */
package com.eldevex.albertheijn.util;

public abstract class PostponableASyncTask<T> extends AsyncTask<T>
{
	private Long startTimestamp = 0l;
	private boolean postponed = true;
	private long delay;

	public PostponableASyncTask()
	{
		delay = 500;
	}
	
	public PostponableASyncTask(long delay)
	{
		this.delay = delay;
	}
	
	@Override
	public void execute()
	{
		postpone();
		super.execute();
	}

	public void postpone()
	{
		synchronized (this)
		{
			postponed = true;
			startTimestamp = System.currentTimeMillis() + delay;
		}
	}

	@Override
	protected T doInBackground(Void... params)
	{
		// Wait until the (possibly pushed back) start time has passed
		boolean postpone = true;
		while (postpone)
		{
			synchronized (this)
			{
				if (startTimestamp > System.currentTimeMillis())
					postpone = true;
				else
					postpone = false;
			}

			if (postpone)
			{
				try
				{
					Thread.sleep(10);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
		// Set only after the wait ends; it flips to false just before the real work begins.
		postponed = false;
		return super.doInBackground(params);
	}

	public final boolean isPostponed()
	{
		return postponed;
	}

	public final long getDelay()
	{
		return delay;
	}

	public final void setDelay(long delay)
	{
		this.delay = delay;
	}
}
