/*
 * Searches stores through the web service, reads, resets and saves a store's assortment sequence,
 * and keeps favourite stores and the selected store. Searches and sequence calls run in AsyncTask
 * instances whose outcome is posted through the notification center instead of returned, while
 * findStore performs its request on the calling thread. Each sequence operation keeps its running
 * task in a field, so a second call while one is in flight is dropped, and each task clears its
 * own field in doInBackground. Favourites are loaded from the DAO on first use, kept in memory and
 * written back in full after each change.
 */
package com.eldevex.albertheijn.data.manager.impl;

import android.text.TextUtils;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.dao.FavoriteStoreDao;
import com.eldevex.albertheijn.data.domain.bsl.StoreAssortmentGroup;
import com.eldevex.albertheijn.data.domain.bsl.StoreSector;
import com.eldevex.albertheijn.data.domain.store.FavoriteStore;
import com.eldevex.albertheijn.data.domain.store.Store;
import com.eldevex.albertheijn.data.domain.store.StoreType;
import com.eldevex.albertheijn.data.manager.StoreManager;
import com.eldevex.albertheijn.network.ConnectionManager;
import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.ConnectionTaskActionParameters;
import com.eldevex.albertheijn.network.UrlParameters;
import com.eldevex.albertheijn.network.impl.ConnectionDeleteTask;
import com.eldevex.albertheijn.network.impl.ConnectionGetTask;
import com.eldevex.albertheijn.network.impl.ConnectionPutTask;
import com.eldevex.albertheijn.network.protocol.Response;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.util.AsyncTask;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.xml.parsing.common.RestErrorXmlParser;
import com.eldevex.albertheijn.xml.parsing.store.StoreAssortmentXmlParser;
import com.eldevex.albertheijn.xml.parsing.store.StoreFinderXmlParser;
import com.eldevex.albertheijn.xml.result.StoreFinderResult;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.entity.StringEntity;

@Singleton
public class StoreManagerImpl implements StoreManager {

	/**
	 * Passed by findStore(String) to StoreFinderXmlParser when the caller supplies no position.
	 */
	public static final double NETHERLANDS_CENTER_LATITUDE = 52.085519;
	public static final double NETHERLANDS_CENTER_LONGITUDE = 5.618477;

	private static final String PARAM_LONGITUDE = "longitude";
	private static final String PARAM_LATITUDE = "latitude";
	private static final String PARAM_MAX_RESULTS = "maxResults";
	private static final String PARAM_OPENON = "openOn";
	private static final String PARAM_STORE_NUMBER = "storeNo";

	@Inject
	private ConnectionManager connectionManager;

	@Inject
	private FavoriteStoreDao favoriteStoreDao;

	/**
	 * Non-null while the matching request runs; the synchronized entry methods test these to drop
	 * overlapping calls, and each task sets its field back to null when its request ends.
	 */
	private AsyncTask<List<StoreSector>> getStoreAssortmentTask;
	private AsyncTask<Response> resetStoreAssortmentTask;
	private AsyncTask<Response> setStoreAssortmentTask;

	/**
	 * Loaded lazily from favoriteStoreDao by the favourite methods and then used as the in-memory
	 * copy; getFavoriteStores reorders it in place.
	 */
	private ArrayList<FavoriteStore> favoriteStores;
	private Store selectedStore;

	@Override
	public void findStores(double latitude, double longitude, int maxStores) {
		// Delegates with no opening-time filter.
		findStores(latitude, longitude, null, null, null, maxStores);
	}
	
	@Override
	public void findStores(final double latitude, final double longitude, final String openOn, final StoreType storeType, final Boolean openSunday,
			final int maxResults) {

		// Ends in postReceivedStores with the parsed store collection, or with null when the
		// response is unsuccessful or parsing throws, so listeners must accept null.
		AsyncTask<StoreFinderResult> task = new AsyncTask<StoreFinderResult>() {

			@Override
			public StoreFinderResult doInBackground() {
				UrlParameters urlParameters = new UrlParameters();
				urlParameters.add(PARAM_LONGITUDE, longitude);
				urlParameters.add(PARAM_LATITUDE, latitude);

				// -1 leaves the maximum number of results unspecified.
				if (maxResults != -1)
					urlParameters.add(PARAM_MAX_RESULTS, maxResults);

				// An empty openOn is treated like null and left out of the URL.
				if (openOn != null && !"".equals(openOn))
					urlParameters.add(PARAM_OPENON, openOn);

				ConnectionTask connectionTask = new ConnectionGetTask(ConnectionTaskAction.SEARCH_STORES, urlParameters);
				Response response = connectionManager.performTask(connectionTask);

				StoreFinderResult result;

				if (response.isSuccessful()) {
					try {
						// The search coordinates go to the parser as well as into the URL.
						StoreFinderXmlParser xmlParser = new StoreFinderXmlParser(latitude, longitude);
						long start = System.currentTimeMillis();
						Log.d("Started parsing stores...");
						result = xmlParser.parseResponse(response);
						Log.d("Parsing took: " + (System.currentTimeMillis() - start) + "ms.");
					} catch (Exception ex) {
						ex.printStackTrace();
						result = null;
					}
				}
				else {
					result = null;
				}
				
				return result;
			}

			@Override
			public void taskComplete(StoreFinderResult result) {
				NotificationCenter notificationCenter = NotificationCenter.defaultCenter();
				notificationCenter.postReceivedStores(this, result != null ? result.getStores() : null);
			}
		};

		task.execute();
	}

	@Override
	public synchronized void getStoreAssortmentSequence(Store store) {
		// A call while a download is running is ignored and gets no notification of its own.
		if (getStoreAssortmentTask == null) {
			startStoreAssortmentDownload(store);
		}
	}
	
	private void startStoreAssortmentDownload(final Store store) {
		
		getStoreAssortmentTask = new AsyncTask<List<StoreSector>>() {

			private volatile AppieError appieError = null;

			@Override
			public List<StoreSector> doInBackground() {

				List<StoreSector> result = null;

				try {
					ConnectionTaskActionParameters parameters = new ConnectionTaskActionParameters();
					parameters.put(PARAM_STORE_NUMBER, store.getStoreID());

					ConnectionTask connectionTask = new ConnectionGetTask(ConnectionTaskAction.GET_STORE_SEQUENCE, parameters);

					Response response = connectionManager.performTask(connectionTask);

					if (response != null && response.isSuccessful()) {
						StoreAssortmentXmlParser storeAssortmentXmlParser = new StoreAssortmentXmlParser();
						result = storeAssortmentXmlParser.parseResponse(response);
					} 
					else {
						try {
							// Try to read a reason
							RestErrorXmlParser errorParser = new RestErrorXmlParser();
							// Failure details are kept in this task's own field that taskComplete reads.
							appieError = errorParser.parseResponse(response);
						} 
						catch (Exception ex) {
							appieError = new AppieError();
							ex.printStackTrace();
						}

						// parseResponse may return null, so an empty AppieError is created to
						// carry the action.
						if (appieError == null)
							appieError = new AppieError();

						appieError.setAction(ConnectionTaskAction.GET_STORE_SEQUENCE);
					}
				} 
				catch (Exception ex) {
					// An exception from the request or the sector parser leaves result null;
					// taskComplete then creates appieError if it is still null and reports the
					// error.
					ex.printStackTrace();
				} 
				finally{
					// Cleared when the request ends rather than after taskComplete, so a new
					// download can start before this one's notification is posted.
					getStoreAssortmentTask = null;
				}

				return result;

			}

			@Override
			public void taskComplete(List<StoreSector> result) {
				if (StoreManagerImpl.this == null)
					return;
				
				NotificationCenter center = NotificationCenter.defaultCenter();
				// A request that failed or parsed to null is reported through the error
				// notification with this task's appieError.
				if (result != null) {
					center.postReceivedStoreAssortmentsNotification(
							StoreManagerImpl.this, result);
				} else {
					if (appieError == null)
						appieError = new AppieError();
					appieError.setAction(ConnectionTaskAction.GET_STORE_SEQUENCE);
					center.postReceivedSetStoreAssortmentsErrorNotification(
							StoreManagerImpl.this, appieError);
				}
			}
		};

		getStoreAssortmentTask.execute();
	}

	@Override
	public synchronized void resetStoreAssortmentSequence(final Store store) {
		if (resetStoreAssortmentTask == null) {
			
			// Sends a DELETE for the store's sequence; success posts nothing, while any failure
			// posts postReceivedStoreSequenceError.
			resetStoreAssortmentTask = new AsyncTask<Response>() {

				@Override
				public Response doInBackground() {

					Response result = null;

					try {
						ConnectionTaskActionParameters parameters = new ConnectionTaskActionParameters();
						parameters.put(PARAM_STORE_NUMBER, store.getStoreID());
						// The DELETE uses the GET_STORE_SEQUENCE action, and failures are tagged
						// with that same action.
						ConnectionTask connectionTask = new ConnectionDeleteTask(ConnectionTaskAction.GET_STORE_SEQUENCE, parameters);
						result = connectionManager.performTask(connectionTask);
					} 
					catch (Throwable ex) {
						ex.printStackTrace();
					} 
					finally{
						resetStoreAssortmentTask = null;
					}

					return result;
				}

				@Override
				public void taskComplete(Response result) {
					
					if (StoreManagerImpl.this == null)
						return;
					
					if (result != null && result.isSuccessful()) {
					}
					else {
						AppieError responseError = null;
						try {
							// Try to read a reason
							RestErrorXmlParser errorParser = new RestErrorXmlParser();
							// result is null when the request threw; if parsing that throws or
							// yields null, an empty AppieError is used instead.
							responseError = errorParser.parseResponse(result);
						} 
						catch (Exception ex) {
							responseError = new AppieError();
							ex.printStackTrace();
						}
	
						if (responseError == null) {
							responseError = new AppieError();
						}
	
						responseError.setAction(ConnectionTaskAction.GET_STORE_SEQUENCE);
	
						NotificationCenter.defaultCenter().postReceivedStoreSequenceError(StoreManagerImpl.this, responseError);
					}
				}
			};

			resetStoreAssortmentTask.execute();
		}
	}

	@Override
	public synchronized void setStoreAssortmentSequence(Store store, List<StoreSector> zones, int returnTo) {
		// A save already running causes this call, with its zones and returnTo, to be dropped.
		if (setStoreAssortmentTask == null) {
			startStoreAssortmentSet(store, zones, returnTo);
		}		
	}
	
	private void startStoreAssortmentSet(final Store store, final List<StoreSector> zones, final int returnTo) {

		setStoreAssortmentTask = new AsyncTask<Response>() {

			@Override
			public Response doInBackground() {

				Response result = null;

				StringEntity body = null;
				
				try {
					// The body is built before any request; on failure setStoreAssortmentTask is
					// cleared so later saves are not blocked.
					body = new StringEntity(buildStoreAssortmentSequence(zones));
				}
				catch (UnsupportedEncodingException ex) {
					// An UnsupportedEncodingException is rethrown unchecked after clearing the
					// field; a RuntimeException while building, such as from a null zone list,
					// returns null, which taskComplete reports as an error.
					setStoreAssortmentTask = null;
					throw new RuntimeException(ex);
				}
				catch (RuntimeException ex) {
					ex.printStackTrace();
					setStoreAssortmentTask = null;
					return null;
				}

				try {
					ConnectionTaskActionParameters parameters = new ConnectionTaskActionParameters();
					parameters.put(PARAM_STORE_NUMBER, store.getStoreID());
					// The XML body is sent with PUT under SET_STORE_SEQUENCE, keyed by the store
					// number.
					ConnectionTask connectionTask = new ConnectionPutTask(ConnectionTaskAction.SET_STORE_SEQUENCE, parameters, body);
					result = connectionManager.performTask(connectionTask);
				} 
				catch (Throwable ex) {
					ex.printStackTrace();
				} 
				finally{
					
					setStoreAssortmentTask = null;
				}

				return result;
			}

			@Override
			public void taskComplete(Response result) {
				
				if (StoreManagerImpl.this == null)
					return;
				
				NotificationCenter center = NotificationCenter.defaultCenter();
				// Success is posted only when the PUT succeeded; returnTo is passed back so
				// listeners know where to navigate.
				if (result != null && result.isSuccessful()) {
					center.postReceivedSetStoreAssortmentsNotification(StoreManagerImpl.this, returnTo);
				} else {
					AppieError responseError = null;
					try {
						// Try to read a reason
						RestErrorXmlParser errorParser = new RestErrorXmlParser();
						responseError = errorParser.parseResponse(result);
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
					// A null result or an unreadable error body still yields an AppieError tagged
					// SET_STORE_SEQUENCE, posted through the same error notification the download
					// uses.
					if (responseError == null)
						responseError = new AppieError();
					responseError.setAction(ConnectionTaskAction.SET_STORE_SEQUENCE);
					center.postReceivedSetStoreAssortmentsErrorNotification(StoreManagerImpl.this, responseError);
				}

			}
		};

		setStoreAssortmentTask.execute();		
	}

	/**
	 * Serialises sectors and their groups with element order following list order; descriptions
	 * pass through TextUtils.htmlEncode, while IDs are inserted as they are. Example: one sector
	 * with id 3 and description A&B holding one group with id 7 and description Milk gives a
	 * store-sector element with id 3 and description A&amp;B containing one assortment-group
	 * element with id 7 and description Milk, all inside the root element.
	 */
	private String buildStoreAssortmentSequence(List<StoreSector> zones) throws UnsupportedEncodingException {

		StringBuilder request = new StringBuilder();
		request.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><store-assortment-sequence>");

		int totalSectors = zones.size();
		for (int i = 0; i < totalSectors; i++) {

			request.append("<store-sector id=\"" + zones.get(i).getSectorID() + "\">");
			request.append("<description>" + TextUtils.htmlEncode(zones.get(i).getDescription()) + "</description>");

			int totalGroups = zones.get(i).getGroups().size(); 
			for (int j = 0; j < totalGroups; j++) {

				request.append("<assortment-group id=\"" + zones.get(i).getGroups().get(j).getGroupID() + "\">");
				request.append("<description>" + TextUtils.htmlEncode(zones.get(i).getGroups().get(j).getDescription()) + "</description>");
				request.append("</assortment-group>");

			}

			request.append("</store-sector>");
		}

		request.append("</store-assortment-sequence>");

		return request.toString();
	}

	@Override
	public List<Store> getFavoriteStores() {

		// Returns a new list, so adding to or removing from it leaves the cache unchanged, but the
		// sort reorders the cached favoriteStores itself. Example: stores last used on day 1 and
		// day 3 come out day 3 first.
		if (favoriteStores == null)
			favoriteStores = favoriteStoreDao.loadFavoriteStores();

		ArrayList<Store> stores = new ArrayList<Store>(favoriteStores.size());

		// Sort the favoritestores on descending lastusage
		Collections.sort(favoriteStores, new Comparator<FavoriteStore>() {
			@Override
			public int compare(FavoriteStore object1, FavoriteStore object2) {
				// Arguments are swapped so later dates sort first.
				return object2.getLastUsed().compareTo(object1.getLastUsed());
			}
		});
		
		// Convert to Store objects.
		for (FavoriteStore fStore : favoriteStores)
			stores.add(fStore.getStore());

		return stores;
	}

	@Override
	public Store getSelectedStore() {
		return selectedStore;
	}

	@Override
	public void setSelectedStore(Store store) {
		selectedStore = store;
	}

	@Override
	public void addFavoriteStore(Store favoriteStore) {
		if (favoriteStores == null)
			favoriteStores = favoriteStoreDao.loadFavoriteStores();

		// Does it exist?
		boolean found = false;
		// Stores match by store ID; a match only refreshes lastUsed to now, so adding the same
		// store twice keeps one entry, which moves to the front of the next getFavoriteStores
		// result.
		for (FavoriteStore fStore : favoriteStores) {
			if (fStore.getStore().getStoreID().equals(favoriteStore.getStoreID())) {
				found = true;
				fStore.setLastUsed(Calendar.getInstance());
				break;
			}
		}

		if (!found) {
			favoriteStores.add(new FavoriteStore(Calendar.getInstance(), favoriteStore));
		}

		// The whole list is saved on every call, whether a store was added or only touched.
		favoriteStoreDao.saveFavoriteStores(favoriteStores);
	}

	@Override
	public boolean removeFavoriteStore(Store favoriteStore) {
		if (favoriteStores == null)
			favoriteStores = favoriteStoreDao.loadFavoriteStores();

		// Does it exist?
		boolean found = false;
		// position counts the entries before the match, so it is the index of the first entry with
		// the same store ID.
		int position = 0;
		for (FavoriteStore fStore : favoriteStores) {
			if (fStore.getStore().getStoreID().equals(favoriteStore.getStoreID())) {
				found = true;
				break;
			}

			position++;
		}

		if (found) {
			try {
				// Removed by index and then saved; only this path returns true, and an unknown
				// store returns false without saving.
				favoriteStores.remove(position);
				favoriteStoreDao.saveFavoriteStores(favoriteStores);
				return true;
			} catch (ArrayIndexOutOfBoundsException ex) {
				Log.w("StoreManager->removeFavoriteStore Wrong position! " + ex.getMessage());
			}
		}

		return false;
	}

	@Override
	public Store findStore(String storeNumber) {
		// Without a caller position, the fixed centre coordinates are passed to the parser.
		return findStore(storeNumber, NETHERLANDS_CENTER_LATITUDE, NETHERLANDS_CENTER_LONGITUDE);
	}
	
	@Override
	public Store findStore(String storeNumber, double latitude, double longitude) {
		Store result = null;
		
		// A null store number returns null without a request.
		if (storeNumber == null)
			return result;
		
		try {
			UrlParameters urlParameters = new UrlParameters();
			urlParameters.add(PARAM_STORE_NUMBER, storeNumber);

			ConnectionTask connectionTask = new ConnectionGetTask(ConnectionTaskAction.SEARCH_STORE, urlParameters);
			// Unlike findStores, this request runs on the calling thread, which blocks until the
			// response arrives.
			Response response = connectionManager.performTask(connectionTask);

			if (response.isSuccessful()) {
				StoreFinderXmlParser xmlParser = new StoreFinderXmlParser(latitude, longitude);
				
				StoreFinderResult findResult = xmlParser.parseResponse(response);
				// Only the first parsed store is returned; zero matches, an unsuccessful response
				// or any exception leaves the result null.
				if (findResult.getTotalCount() > 0){
					result = findResult.getStores().getAllStores().get(0);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();

		}
		return result;
	}
}
