package com.eldevex.albertheijn.util;

/**
 * AsyncTask wrapper class, which automatically assigns an id and a priority to each task.
 */
public abstract class AsyncTask<T> extends android.os.AsyncTask<Void, Integer, T> {
	private static Integer taskCount = Integer.valueOf(0);

	private int taskId;
    private TaskPriority priority;

	/**
	 * Constructor
	 */
	public AsyncTask() {
		synchronized (AsyncTask.class) {
			AsyncTask.taskCount = Integer.valueOf(1 + AsyncTask.taskCount.intValue());
			AsyncTask.this.taskId = AsyncTask.taskCount.intValue();
		}
        // Assign default priority, which is normal.
        this.priority = TaskPriority.NORMAL;
	}

    public AsyncTask(TaskPriority priority) {
        this();
        this.priority = priority;
    }

	/**
	 * Called to send asynchronous task to background execution queue
	 */
	public void execute() {
		super.execute((Void[]) null);
	}

	/**
	 * Implementation of abstract class AsyncTask.
	 *
	 * @param input variable argument list Void
	 * @return T
	 */
	@Override
	protected T doInBackground(Void... input) {
		return doInBackground();
	}

	/**
	 * Implementation of abstract class AsyncTask, called after some time processing.
	 *
	 * @param result T
	 */
	@Override
	protected void onPostExecute(T result) {
		taskComplete(result);
	}

    public final TaskPriority getPriority() {
        return priority;
    }

	public abstract T doInBackground();

	public abstract void taskComplete(T result);

}
