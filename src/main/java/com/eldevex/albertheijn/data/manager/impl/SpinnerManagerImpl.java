/*
 * Loads recipe spinner rows in two stages and posts each result through the notification center.
 * getSpinnerRows starts a background task that reads the rows from the in-memory network cache. On
 * a cache miss it parses a bundled default XML resource instead and queues a network refresh task
 * in the shared spinnerTask field. When a task finishes, handleSpinnerTaskComplete posts the rows
 * or a failure notification, then either clears spinnerTask or starts the queued refresh, which
 * downloads, extends and caches the rows.
 */
package com.eldevex.albertheijn.data.manager.impl;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.recipe.SpinnerItem;
import com.eldevex.albertheijn.data.domain.recipe.SpinnerRow;
import com.eldevex.albertheijn.data.manager.SpinnerImageManager;
import com.eldevex.albertheijn.data.manager.SpinnerManager;
import com.eldevex.albertheijn.network.ConnectionManager;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.NetworkCache;
import com.eldevex.albertheijn.network.impl.ConnectionGetTask;
import com.eldevex.albertheijn.network.impl.NetworkCacheImpl;
import com.eldevex.albertheijn.network.protocol.Response;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.util.AsyncTask;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.xml.parsing.recipe.RecipeSpinnersXmlParser;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Singleton
public class SpinnerManagerImpl implements SpinnerManager {

	/**
	 * Key for the downloaded rows; getSpinnerRows reads with the same key, so the writer and the
	 * reader must keep it identical or every load misses the cache.
	 */
	private static final String RECIPE_SPINNER_CACHE_KEY = "recipe_spinner";
	
	@Inject
	private ConnectionManager connectionManager;
	
	@Inject
	private SpinnerImageManager imageManager;
	
	private NetworkCache<String, Serializable> networkCache = NetworkCacheImpl.getInstance();

	private RecipeSpinnersXmlParser xmlParser = new RecipeSpinnersXmlParser();
	
	// Locks
	private AsyncTask<List<SpinnerRow>> spinnerTask = null;

	//Actions
	private AsyncTask<List<SpinnerRow>> getNetworkSpinnerTask() {

		// Builds the web-service fetch but does not start it; handleSpinnerTaskComplete executes
		// it once the task that queued it has finished. It returns null when the response is
		// missing or unsuccessful, or when parsing or any later step throws.
		AsyncTask<List<SpinnerRow>> task = new AsyncTask<List<SpinnerRow>>() {

			@Override
			public List<SpinnerRow> doInBackground() {

				List<SpinnerRow> spinnerRows = null;

				Log.d("Getting recipe spinners...from REST");
				
				// Get from WS.
				ConnectionGetTask connectionTask = new ConnectionGetTask(ConnectionTaskAction.GET_RECIPE_SPINNERS);
				Response response = connectionManager.performTask(connectionTask);

				if (response != null && response.isSuccessful()) {
					// Parse it.
					Log.d("Parsing recipe spinners...");
					try {
						spinnerRows = xmlParser.parseResponse(response);
						Log.d("Done: recipe spinner download and parsing");

						// Add the empty item.
						for (SpinnerRow row : spinnerRows) {

							// Each downloaded row gets an extra item labelled Empty, with a
							// bundled local image and an empty query string part; rows loaded from
							// the bundled resource do not get this item.
							SpinnerItem item = new SpinnerItem();
							item.setLabel("Empty");

							ImageInfo image = new ImageInfo("default_spinner_empty.png", 63, 126);
							image.setLocal(true);

							item.setImage(image);

							item.setQueryStringPart("");

							row.insertItem(item);
						}

						// Only a non-empty list is cached, and as a copy, so an empty download is
						// never stored under the key.
						if (spinnerRows != null && spinnerRows.size() > 0) {
							// Cache in memory.
							networkCache.cacheObject((Serializable)new ArrayList<SpinnerRow>(spinnerRows), RECIPE_SPINNER_CACHE_KEY, 60000L, 3600000L);
						}

						// If parsing or caching throws, this step is skipped and the task returns
						// null, which ends in the failure notification.
						forcePreDownloadOnSpinner(spinnerRows);
					} 
					catch (Exception ex) {
						ex.printStackTrace();
						spinnerRows = null;
					}
				}

				return spinnerRows;
			}
			
			@Override
			public void taskComplete(List<SpinnerRow> result) {
				handleSpinnerTaskComplete(result, this);
			}
		};

		return task;
	}

	/**
	 * Asks the image manager for each item's image asynchronously with a null callback. Any
	 * Throwable, including the NullPointerException from a null list, is printed and ends the
	 * loop, leaving later items unrequested.
	 */
	private void forcePreDownloadOnSpinner(List<SpinnerRow> rows) {
		try {
			for (SpinnerRow row : rows) {

				List<SpinnerItem> items = row.getItems();
				for (SpinnerItem item : items)
					imageManager.getImageAsync(item.getImageInfo(), null);

			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Serves both the cache-or-resource task and the network task. If source is still spinnerTask,
	 * loading is over and the field is cleared; otherwise the first task replaced the field with
	 * the queued network task, which is started here. Example: on a cache miss the resource rows
	 * are posted, then the network task runs, finds itself equal to spinnerTask and clears it.
	 */
	private synchronized void handleSpinnerTaskComplete(List<SpinnerRow> result, AsyncTask<List<SpinnerRow>> source) {
		if (this == null)
			return;
		
		// Null or an empty list posts a failed-to-load notification tagged GET_RECIPE_SPINNERS,
		// even after resource rows were already posted.
		if (result != null && result.size() > 0){
			sendReceivedSpinnerNotification(result);
		}
		else{			
			AppieError error = new AppieError();
			
			error.setAction(ConnectionTaskAction.GET_RECIPE_SPINNERS);
			
			NotificationCenter.defaultCenter().postFailedToLoadRecipeSpinnerNotification(this, error);
		}

		if (spinnerTask == source) {
			spinnerTask = null;
		}
		else {
			if (spinnerTask != null) 
				spinnerTask.execute();
		}
	}

	@Override
	public synchronized void getSpinnerRows() {
		// A non-null spinnerTask means a load or a queued refresh is pending, so calls are ignored
		// until handleSpinnerTaskComplete clears it.
		if (spinnerTask == null) {
			spinnerTask = new AsyncTask<List<SpinnerRow>>() {
				@Override
				public List<SpinnerRow> doInBackground() {
					
					List<SpinnerRow> spinnerRows = null;

					Log.d("Getting recipe spinners...");
					
					try {						
						try {
							spinnerRows =  (List<SpinnerRow>)networkCache.getCachedObject(RECIPE_SPINNER_CACHE_KEY);
						}
						catch (Exception ex) {
							Log.w("Could not load Recipe Spinners from cache:" + ex.getMessage() + " | " + ex.getCause());
						}
						
						if (spinnerRows == null) {
							
							// Queued, not started: after the resource rows are posted,
							// handleSpinnerTaskComplete sees that this task no longer equals
							// spinnerTask and runs it.
							spinnerTask = getNetworkSpinnerTask();
							
							Log.d("Getting recipe spinners...from resource");
							
							// Load from resource.
							InputStream source = getClass().getResourceAsStream("/res/raw/default_spinner.xml");

							assert(source != null);
							
							spinnerRows = xmlParser.parseStream(source);

							// Resource images are flagged local; null item lists and null images
							// are skipped.
							for (SpinnerRow row : spinnerRows) {
								List<SpinnerItem> items = row.getItems();
								if (items != null)
									for (SpinnerItem item : items) {
										ImageInfo image = item.getImageInfo();
										if (image != null)
											image.setLocal(true);
									}
							}
						}
						
						forcePreDownloadOnSpinner(spinnerRows);

					} 
					catch (Exception ex) {
						ex.printStackTrace();
						spinnerRows = null;
					}

					return spinnerRows;

				}
				@Override
				public void taskComplete(List<SpinnerRow> result) {
					handleSpinnerTaskComplete(result, this);				
				}
			};

			spinnerTask.execute();
		}
		else {
			Log.d("SpinnerManagerImpl->getSpinnerRows: Already loading spinners...wait");
		}
	}

	private void sendReceivedSpinnerNotification(List<SpinnerRow> spinnerRows) {
		NotificationCenter.defaultCenter().postReceivedRecipeSpinnerNotification(this, spinnerRows);
	}
}
