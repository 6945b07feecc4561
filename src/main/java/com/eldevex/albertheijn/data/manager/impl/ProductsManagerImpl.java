/*
 * Runs the product requests to the backend (new products, previously bought products, bonus
 * promotions, barcode lookups, product search, autosuggest, TelteLio suggestions and category
 * filters) and reports their results through NotificationCenter or a listener. Every public entry
 * method except getProductFinderSuggestions is synchronized on the instance. Most of them keep
 * their running AsyncTask in a field: a non-null field means a request of that kind is in flight,
 * and a new call is then ignored, replaces the running task or cancels it, depending on the
 * method. Background work builds parameters, sends a ConnectionGetTask through the injected
 * ConnectionManager and parses the Response with a parser that is created on first use and then
 * kept. New products and bonus promotions read and write the shared NetworkCache before going to
 * the network. The task fields are cleared in finally blocks or in taskComplete so that the next
 * call can start again.
 */
package com.eldevex.albertheijn.data.manager.impl;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer;
import com.eldevex.albertheijn.data.domain.products.BarcodeProduct;
import com.eldevex.albertheijn.data.domain.products.NewProduct;
import com.eldevex.albertheijn.data.domain.products.ProductSort;
import com.eldevex.albertheijn.data.domain.products.filters.Filter;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.data.manager.ProductsManager;
import com.eldevex.albertheijn.exceptions.AppieXMLDataException;
import com.eldevex.albertheijn.listener.ProductFinderParseListener;
import com.eldevex.albertheijn.network.ConnectionManager;
import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.ConnectionTaskActionParameters;
import com.eldevex.albertheijn.network.NetworkCache;
import com.eldevex.albertheijn.network.UrlParameters;
import com.eldevex.albertheijn.network.impl.ConnectionGetTask;
import com.eldevex.albertheijn.network.impl.NetworkCacheImpl;
import com.eldevex.albertheijn.network.protocol.Response;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.util.AsyncTask;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.xml.parsing.common.RestErrorXmlParser;
import com.eldevex.albertheijn.xml.parsing.product.BarcodeProductParser;
import com.eldevex.albertheijn.xml.parsing.product.BonusPromotionXmlParser;
import com.eldevex.albertheijn.xml.parsing.product.NewProductsParser;
import com.eldevex.albertheijn.xml.parsing.product.PreviousBoughtProductParser;
import com.eldevex.albertheijn.xml.parsing.product.ProductCategoryXmlParser;
import com.eldevex.albertheijn.xml.parsing.product.ProductFinderAutosuggestXmlParser;
import com.eldevex.albertheijn.xml.parsing.product.ProductFinderXmlParser;
import com.eldevex.albertheijn.xml.parsing.product.ProductSuggestionXmlParser;
import com.eldevex.albertheijn.xml.result.BoughtProductList;
import com.eldevex.albertheijn.xml.result.ProductFinderResult;
import com.eldevex.albertheijn.xml.result.TelteLioList;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@Singleton
public class ProductsManagerImpl implements ProductsManager
{
	
	// @formatter:off
	private AsyncTask<List<NewProduct>> newProductsTask;
	/**
	 * Like newProductsTask above, each of these fields holds the running task of its kind and is
	 * set back to null when that task ends, which is what lets the matching entry method start a
	 * new one.
	 */
	private AsyncTask<BoughtProductList> boughtProductsTask;
	private AsyncTask<BonusPromotionsContainer> bonusTask;
	private AsyncTask<ProductFinderResult> productsFinderTask;
	private AsyncTask<TelteLioList> productsSuggestionsTask;
	private AsyncTask<Filter> productsCategoryTask;
	
	/**
	 * Filled by Guice field injection after the constructor has run, so the constructor must not
	 * use this field or memberManager.
	 */
	@Inject
	private ConnectionManager connectionManager;
	
	@Inject
	private MemberManager memberManager;
	
	/**
	 * Cache instance from NetworkCacheImpl.getInstance(); this class uses the keys
	 * NEW_PRODUCTS_CACHE_KEY, "bonus" and "bonus-timeout".
	 */
	private NetworkCache<String, Serializable> networkCache;
	private static final String NEW_PRODUCTS_CACHE_KEY = "newproducts";

	/**
	 * Sort of the bought-products download in flight, non-null only while one runs; a request with
	 * a different sort starts a new download even though one is running.
	 */
	private ProductSort downloadingSort;
	
	private  NewProductsParser newProductsParser;
	private BonusPromotionXmlParser bonusParser;

	private PreviousBoughtProductParser historyParser;
	private BarcodeProductParser barcodeParser;
	private ProductFinderXmlParser productFinderParser;
	private ProductCategoryXmlParser productsCategoryParser;
	private ProductSuggestionXmlParser productsSuggestionParser;
	
	/**
	 * Error parsed from the last failed bought-products response; taskComplete passes it to the
	 * error notification and then clears it.
	 */
	private AppieError appieError = null;
	
	/**
	 * Synchronized because tasks are added on the calling thread and remove themselves on the
	 * background thread; barcode lookups are not deduplicated, so the list can hold several at
	 * once.
	 */
	private List<AsyncTask<BarcodeProduct>> barcodeProductTasks = 
			Collections.synchronizedList(new LinkedList<AsyncTask<BarcodeProduct>>());
	
    /**
     * Query parameter names sent to the backend; renaming one changes the request the server
     * receives.
     */
    private static final String PARAM_OFFSET = "offset";
    private static final String PARAM_MAX_RESULTS = "maxResults";
    private static final String PARAM_QUERY = "query";
    private static final String PARAM_SORT_PROPERTY = "sortProperty";
    private static final String PARAM_SORT_REVERSE = "sortReverse";
    private static final String PARAM_MEMBER_KEY = "memberKey";
    private static final String PARAM_CHECKSUM = "checksum";

	
    // @formatter:on
	
	public ProductsManagerImpl()
	{
		networkCache = NetworkCacheImpl.getInstance();
	}
	
	@Override
	public synchronized void getNewProducts()
	{
		// The task clears newProductsTask in its finally block, so while a download runs a second
		// call only logs and the caller waits for the first task's notification.
		if (newProductsTask == null)
		{
			startNewProductsDownload();
		}
		else
		{
			Log.d("PM:getNewProducts: we probably are already loading so wait...");
		}
	}
	
	private void startNewProductsDownload()
	{
		final ConnectionManager cMan = connectionManager;
		newProductsTask = new AsyncTask<List<NewProduct>>()
		{
			@Override
			public List<NewProduct> doInBackground()
			{
				List<NewProduct> newProducts = null;
				try
				{
					// check if we have a cache
					try
					{
						// Unchecked cast; a failing cache read or a value of the wrong type is
						// caught below and treated like a cache miss.
						newProducts = (List<NewProduct>) networkCache
								.getCachedObject(NEW_PRODUCTS_CACHE_KEY);
					}
					catch (Exception e)
					{
						Log.w("Could not load new Products from cache:" + e.getMessage()
								+ " | " + e.getCause());
						newProducts = null;
					}
					
					if (newProducts == null)
					{
						ConnectionTask task = new ConnectionGetTask(
								ConnectionTaskAction.GET_NEW_PRODUCTS);
						// Compression is requested for this response, as for the bonus download.
						task.setUseCompression(true);
						Response response = cMan.performTask(task);
						if (response != null && response.isSuccessful())
						{
							// The parsed collection is copied into an ArrayList so that it can be
							// passed to cacheObject as that Serializable type; the two durations
							// given are 60,000 ms (one minute) and 3,600,000 ms (one hour).
							newProducts = new ArrayList<NewProduct>(
									(Collection<NewProduct>) getNewProductsParser().parseResponse(response));
							
							// also update cache for next time
							networkCache.cacheObject((ArrayList<NewProduct>) newProducts,
									NEW_PRODUCTS_CACHE_KEY, 60 * 1000L, 60 * 60 * 1000L);
						}
					}
					
				}
				catch (Exception e)
				{
					// Any failure, parsing included, gives a null result, which taskComplete
					// reports as a product error with no AppieError.
					e.printStackTrace();
					newProducts = null;
				}
				finally
				{
					// Cleared whether the download worked or failed, so the next getNewProducts
					// call can always start a fresh task.
					newProductsTask = null;
				}
				return newProducts;
			}
			
			@Override
			public void taskComplete(List<NewProduct> result)
			{
				if (ProductsManagerImpl.this != null)
				{
					NotificationCenter center = NotificationCenter.defaultCenter();
					// A null result covers a failed or missing response as well as an exception.
					if (result != null)
					{
						center.postReceivedNewProductNotification(
								ProductsManagerImpl.this, result);
					}
					else
					{
						center.postReceivedProductError(ProductsManagerImpl.this, null);
					}
				}
			}
			
		};
		newProductsTask.execute();
	}
	
	@Override
	public synchronized void getProductsBoughtBefore(final int offset, final int maxResults,
			final ProductSort sort, final boolean sortReverse)
	{
		// Example: a download sorted by A is running and a call arrives with sort B; a new task
		// replaces the field, and A's taskComplete later sees it is no longer current and drops
		// its result. A call with the same sort but another offset is ignored.
		if (boughtProductsTask == null
				|| (downloadingSort != null && !downloadingSort.equals(sort)))
		{
			startDownloadProductsBoughtBefore(offset, maxResults, sort, sortReverse);
		}
		else
		{
			Log.d("getProductsBoughtBefore: we probably are already loading so wait...");
		}
	}
	
	private void startDownloadProductsBoughtBefore(final int offset, final int maxResults,
			final ProductSort sort, final boolean sortReverse)
	{
		final ConnectionManager cMan = connectionManager;
		boughtProductsTask = new AsyncTask<BoughtProductList>()
		{
			@Override
			public BoughtProductList doInBackground()
			{
				BoughtProductList boughtProductList = null;
				try
				{
					UrlParameters urlParameters = new UrlParameters();
					// An offset or maxResults of -1 leaves that parameter out of the request.
					if (offset != -1)
					{
						urlParameters.add(PARAM_OFFSET, offset);
					}
					if (maxResults != -1)
					{
						urlParameters.add(PARAM_MAX_RESULTS, maxResults);
					}
					// The sort must be non-null; a null sort fails here and ends in the outer
					// catch with a null result.
					urlParameters.add(PARAM_SORT_PROPERTY, sort.toString());
					// Sent as the text "true" or "false".
					urlParameters.add(PARAM_SORT_REVERSE, "" + sortReverse);
					
					ConnectionTask task = new ConnectionGetTask(
							ConnectionTaskAction.PRODUCTS_BOUGHT_BEFORE, urlParameters);
					Response response = cMan.performTask(task);
					if (response != null && response.isSuccessful())
					{
						boughtProductList = getPreviousBoughtProductParser().parseResponse(
								response);
					}
					else
					{
						// On a missing or failed response the body is parsed as a REST error; if
						// that throws or returns null, an empty AppieError takes its place, and
						// the action is set in both cases so listeners can tell which request
						// failed.
						try
						{
							RestErrorXmlParser restErrorParser = new RestErrorXmlParser();
							appieError = restErrorParser.parseResponse(response);
						}
						catch (Exception e)
						{
							appieError = new AppieError();
							e.printStackTrace();
						}
						if (appieError == null)
							appieError = new AppieError();
						appieError.setAction(ConnectionTaskAction.PRODUCTS_BOUGHT_BEFORE);
					}
					
				}
				catch (Exception e)
				{
					e.printStackTrace();
					boughtProductList = null;
				}
				
				return boughtProductList;
			}
			
			@Override
			public void taskComplete(BoughtProductList result)
			{
				if (ProductsManagerImpl.this != null)
				{
					// Only the task still stored in the field may notify or clear state, so a task
					// replaced by a download with another sort cannot post stale results or clear
					// its successor.
					AsyncTask<BoughtProductList> currentTask =

					boughtProductsTask;

					if (currentTask == null || !currentTask.equals(this))
					{
						Log.d("boughtProductsTask finished but is not current anymore");
					}
					else
					{
						NotificationCenter center = NotificationCenter.defaultCenter();
						if (result != null)
						{
							center.postReceivedBoughtProductNotification(
									ProductsManagerImpl.this, result);
						}
						else
						{
							center.postReceivedProductError(ProductsManagerImpl.this,
									appieError);
							// Cleared after posting so a later failure does not report this error
							// again.
							appieError = null;
						}
						
						// The field and sort are cleared here rather than in doInBackground, which
						// is why a replaced task leaves them alone.
						boughtProductsTask = null;
						downloadingSort = null;
					}
				}
			}
		};
		// Set before execute so a call that arrives while this task runs compares its sort against
		// this one.
		downloadingSort = sort;
		boughtProductsTask.execute();
	}
	
	@Override
	public synchronized void getBonusPromotions()
	{
		// Same as passing false: a running bonus download is kept.
		getBonusPromotions(false);
	}
	
	@Override
	public synchronized void getBonusPromotions(boolean cancelRunningTask)
	{
		if (bonusTask == null)
		{
			startBonusDownload();
		}
		else
		{
			Log.d("PM:getBonusPromotions: we probably are already loading so wait...");
			// Cancelling drops the running task and its parser, and the recursive call then finds
			// bonusTask null and starts a fresh download.
			if (cancelRunningTask)
			{
				bonusTask.cancel(true);
				bonusTask = null;
				bonusParser = null;
				getBonusPromotions(false);
				Log.d("PM:getBonusPromotions: canceling running task");
			}
			else
			{
				Log.d("PM:getBonusPromotions: we probably are already loading so wait...");
			}
			
			// Calls postProgress on the current bonus parser if one exists; right after a restart
			// the new task may not have created one yet, and then this step is skipped.
			if (bonusParser != null)
			{
				bonusParser.postProgress();
			}
		}
	}
	
	private void startBonusDownload()
	{
		final ConnectionManager cMan = connectionManager;
		bonusTask = new AsyncTask<BonusPromotionsContainer>()
		{
			@Override
			public BonusPromotionsContainer doInBackground()
			{
				BonusPromotionsContainer container = null;
				try
				{
					// isDownloadTime is true when the "bonus-timeout" entry is absent from the
					// cache, so a new request is sent only once that entry is gone; gotNewOne
					// records whether the network gave a changed container.
					boolean gotNewOne = false;
					boolean isDownloadTime = true;
					try
					{
						// get the container from cache
						container = (BonusPromotionsContainer) networkCache
								.getCachedObject("bonus");
						
						// check if we may download a new
						// bonus?
						isDownloadTime = networkCache
								.getCachedObject("bonus-timeout") == null;
					}
					catch (Exception e)
					{
						Log.w("Could not load Bonus from cache:" + e.getMessage() + " | "
								+ e.getCause());
						container = null;
					}
					
					// Example: a cached container exists and the timeout entry is still present,
					// so no request is sent and the cached container is posted below.
					if (isDownloadTime || container == null)
					{
						// set the checksum
						String checkSum = container != null
								&& container.getChecksum() != null ? container
								.getChecksum() : "";
						
						// The cached container's checksum, or an empty string when there is none,
						// is sent with the request; whether the reply counts as new is decided by
						// parser.hasChanged() below.
						UrlParameters parameters = new UrlParameters();
						parameters.add(PARAM_CHECKSUM, checkSum);
						
						ConnectionTask task = new ConnectionGetTask(
								ConnectionTaskAction.GET_BONUS, parameters);
						task.setUseCompression(true);
						Response response = cMan.performTask(task);
						if (response != null)
						{
							BonusPromotionXmlParser parser;
							// A cancelled task parses with its own parser so it never shares the
							// one of the download that replaced it.
							synchronized (ProductsManagerImpl.this)
							{
								parser = isCancelled() ? new BonusPromotionXmlParser()
										: getBonusPromotionXmlParser();
							}
							BonusPromotionsContainer newContainer = parser
									.parseResponse(response);
							// A cancelled task updates neither the timeout entry nor the cached
							// container, so it cannot overwrite what its replacement stores; the
							// timeout entry gets 60,000 ms and 3,600,000 ms.
							if (!isCancelled())
							{
								// update this bonus timeout
								networkCache.cacheObject(true, "bonus-timeout",
										60 * 1000 * 1L, 60 * 1000 * 60L);
								
								// The second duration evaluates to 31,536,000,000 ms (365 days);
								// only the final factor is long, and the int product before it is
								// 86,400,000, which fits in an int.
								if (parser.hasChanged())
								{
									container = newContainer;
									gotNewOne = true;
									
									// store the container
									networkCache.cacheObject(container, "bonus",
											60 * 1000 * 1L,
											60 * 60 * 1000 * 24 * 365L);
								}
							}
						}
					}
					
					// Reached when nothing new was parsed: throttled, unchanged, or no response.
					// The cached container is posted as coming from cache, and it can be null when
					// there is no cache and no response; it is also returned, so taskComplete
					// posts a second notification.
					if (!gotNewOne && !isCancelled())
					{
						NotificationCenter
								.defaultCenter()
								.postReceivedBonusContainerFromCacheNotification(this,
										container);
					}
				}
				catch (Exception e)
				{
					// After an exception a bonus error is posted here, and the null result makes
					// taskComplete also post a product error.
					e.printStackTrace();
					NotificationCenter.defaultCenter().postReceivedBonusErrorNotification(
							this, e.getMessage());
					container = null;
				}
				finally
				{
					synchronized (ProductsManagerImpl.this)
					{
						// A cancelled task must not clear the task and parser that now belong to
						// its replacement, so only the current task resets them.
						if (bonusTask == this)
						{
							bonusTask = null;
							bonusParser = null;
						}
					}
				}
				
				return container;
			}
			
			@Override
			public void taskComplete(BonusPromotionsContainer result)
			{
				if (ProductsManagerImpl.this != null)
				{
					NotificationCenter center = NotificationCenter.defaultCenter();
					if (result != null)
					{
						center.postReceivedBonusNotification(ProductsManagerImpl.this,
								result);
					}
					else
					{
						center.postReceivedProductError(ProductsManagerImpl.this,
								null);
					}
				}
			}
		};
		bonusTask.execute();
	}
	
	// @formatter:off
	private synchronized NewProductsParser getNewProductsParser()
	{
		// Each parser getter creates its parser lazily and keeps it for reuse; they lock the same
		// monitor as the entry methods, so two background tasks cannot each create an instance.
		if (newProductsParser == null)
		{
			newProductsParser = new NewProductsParser();
		}
		
		return newProductsParser;
	}
	
	/**
	 * bonusParser is the only parser that is set back to null, on cancel and when the current
	 * bonus task ends, so each new bonus download gets a fresh one.
	 */
	private synchronized BonusPromotionXmlParser getBonusPromotionXmlParser()
	{
		if (bonusParser == null)
		{
			bonusParser = new BonusPromotionXmlParser();
		}
		return bonusParser;
	}
	
	private synchronized PreviousBoughtProductParser getPreviousBoughtProductParser()
	{
		if (historyParser == null)
		{
			historyParser = new PreviousBoughtProductParser();
		}
		return historyParser;
	}
	
	private synchronized BarcodeProductParser getBarcodeProductParser()
	{
		if (barcodeParser == null)
		{
			barcodeParser = new BarcodeProductParser();
		}
		return barcodeParser;
	}
	
	private synchronized ProductFinderXmlParser getProductFinderParser()
	{
		if (productFinderParser == null)
		{
			productFinderParser = new ProductFinderXmlParser();
		}
		return productFinderParser;
	}
	
	private synchronized ProductCategoryXmlParser getProductCategoryParser()
	{
		if (productsCategoryParser == null)
		{
			productsCategoryParser = new ProductCategoryXmlParser();
		}
		return productsCategoryParser;
	}
	
	private synchronized ProductSuggestionXmlParser getProductSuggestionParser()
	{
		if (productsSuggestionParser == null)
		{
			productsSuggestionParser = new ProductSuggestionXmlParser();
		}
		return productsSuggestionParser;
	}
	
	private static void closeCategoryStream(InputStream stream)
	{
		// A null stream, which getResourceAsStream returns for a missing resource, is skipped, and
		// a failure on close is logged rather than thrown so the finally block using this helper
		// completes.
		if (stream != null)
		{
			try
			{
				stream.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	// @formatter:on
	
	@Override
	public synchronized void getProductFromBarcode(final String barcode)
	{
		// prepare the AsyncTask
		AsyncTask<BarcodeProduct> barcodeProductTask = new AsyncTask<BarcodeProduct>()
		{
			@Override
			public BarcodeProduct doInBackground()
			{
				BarcodeProduct product = null;
				try
				{
					{
						// The barcode is passed under the key "eanCode" in action parameters
						// rather than in UrlParameters.
						ConnectionTaskActionParameters params = new ConnectionTaskActionParameters();
						params.put("eanCode", barcode);
						ConnectionTask task = new ConnectionGetTask(
								ConnectionTaskAction.GET_BARCODE_PRODUCT, params);
						
						// perform the actual call to the backend
						Response response = connectionManager.performTask(task);
						if (response != null && response.isSuccessful())
						{
							product = getBarcodeProductParser().parseResponse(response);
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					product = null;
				}
				finally
				{
					// The task removes itself from the tracking list on every exit path, success
					// or failure.
					barcodeProductTasks.remove(this);
				}
				
				return product;
			}
			
			@Override
			public void taskComplete(BarcodeProduct result)
			{
				if (ProductsManagerImpl.this != null)
				{
					NotificationCenter center = NotificationCenter.defaultCenter();
					if (result != null)
					{
						center.postReceivedBarcodeProductNotification(
								ProductsManagerImpl.this, barcode, result);
					}
					else
					{
						// A failed lookup posts an AppieError carrying only the action, together
						// with the barcode so the receiver can match it to its request.
						AppieError errorMsg = new AppieError();
						errorMsg.setAction(ConnectionTaskAction.GET_BARCODE_PRODUCT);
						center.postReceivedBarcodeErrorNotification(
								ProductsManagerImpl.this, barcode, errorMsg);
					}
				}
			}
		};
		
		// keep track of the running barcode tasks
		barcodeProductTasks.add(barcodeProductTask);
		
		// lets execute that thing
		barcodeProductTask.execute();
	}
	
	@Override
	public synchronized void searchProducts(final String searchTerm,
			final HashMap<String, String> filters, final int maxResults, final int page,
			final ProductFinderParseListener productFinderParseListener)
	{
		// Only one search runs at a time; calls made during a running search are dropped, not
		// queued.
		if (productsFinderTask == null)
		{
			productsFinderTask = new AsyncTask<ProductFinderResult>()
			{
				@Override
				public ProductFinderResult doInBackground()
				{
					ProductFinderResult products = null;
					try
					{
						UrlParameters params = new UrlParameters();
						params.add(PARAM_QUERY, searchTerm);
						params.add(PARAM_MAX_RESULTS, maxResults);
						// The page is zero-based: page 2 with maxResults 20 gives offset 40.
						params.add(PARAM_OFFSET, page * maxResults);
						
						// add the parameters to the call
						if (filters != null)
						{
							// Each filter entry is added as an extra query parameter after the
							// fixed ones; a HashMap gives no guaranteed order.
							Iterator<Map.Entry<String, String>> it = filters.entrySet()
									.iterator();
							while (it.hasNext())
							{
								Map.Entry<String, String> pairs = it.next();
								params.add(pairs.getKey(), pairs.getValue());
							}
						}
						
						ConnectionTask task = new ConnectionGetTask(
								ConnectionTaskAction.PRODUCT_FINDER, params);
						Response response = connectionManager.performTask(task);
						// A missing or failed response reports an empty error message to the
						// listener and leaves the result null.
						if (response == null || !response.isSuccessful())
						{
							if (productFinderParseListener != null)
							{
								productFinderParseListener.productFinderError("");
							}
						}
						else
						{
							
							ProductFinderXmlParser productFinderXMLParser = getProductFinderParser();
							// The listener is attached to the shared parser before parsing;
							// results reach the caller only through this listener, since
							// taskComplete does nothing.
							productFinderXMLParser
									.setProductFinderParseListener(productFinderParseListener);
							products = productFinderXMLParser.parseResponse(response);
							
						}
						
					}
					catch (Exception e)
					{
						e.printStackTrace();
						products = null;
						if (productFinderParseListener != null)
						{
							// On an exception the listener receives an error with an empty
							// message, as it does for a missing or non-successful response.
							productFinderParseListener.productFinderError("");
						}
					}
					finally
					{
						ProductsManagerImpl.this.productsFinderTask = null;
					}
					
					return products;
				}
				
				@Override
				public void taskComplete(ProductFinderResult result)
				{}
			};
			productsFinderTask.execute();
		}
		else
		{
			Log.d("searchProducts: we probably are already loading so wait...");
		}
	}
	
	/**
	 * Runs on the caller's thread, not on an AsyncTask, and creates a new parser on each call; any
	 * failure gives an empty list instead of an exception.
	 */
	@Override
	public List<String> getProductFinderSuggestions(String query, int maxResults)
	{
		UrlParameters parameters = new UrlParameters();
		parameters.add("text", query);
		parameters.add("maxResults", maxResults);
		
		ProductFinderAutosuggestXmlParser productFinderAutosuggestXmlParser = new ProductFinderAutosuggestXmlParser();
		List<String> itemList = null;
		try
		{
			ConnectionGetTask task = new ConnectionGetTask(
					ConnectionTaskAction.PRODUCT_AUTO_SUGGEST, parameters);
			Response response = connectionManager.performTask(task);
			itemList = productFinderAutosuggestXmlParser.parseResponse(response);
		}
		catch (AppieXMLDataException e)
		{
			e.printStackTrace();
			itemList = new ArrayList<String>();
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
			itemList = new ArrayList<String>();
		}
		return itemList;
	}
	
	@Override
	public synchronized void getTelteLio(final String hint, final int limit)
	{
		// A newer request replaces the running one: the old task is cancelled and a new one is
		// stored in the field, and the old task's finally block then leaves the field alone
		// because it no longer holds that task.
		if (productsSuggestionsTask == null)
		{
			startTelteLioDownload(hint, limit);
		}
		else
		{
			productsSuggestionsTask.cancel(true);
			startTelteLioDownload(hint, limit);
			Log.d("PM:getTelteLio: Cancel previous search and perform a new one");
		}
	}
	
	private void startTelteLioDownload(final String hint, final int limit)
	{
		final ConnectionManager cMan = connectionManager;
		productsSuggestionsTask = new AsyncTask<TelteLioList>()
		{
			@Override
			public TelteLioList doInBackground()
			{
				TelteLioList suggestions = null;
				try
				{
					try
					{
						// build the paramaters
						UrlParameters parameters = new UrlParameters();
						parameters.add(PARAM_QUERY, hint);
						// A limit of zero or less leaves maxResults out of the request.
						if (limit > 0)
						{
							parameters.add(PARAM_MAX_RESULTS, limit);
						}
						
						// The member key is sent only when MemberManager reports an active member.
						if (memberManager.getActiveMember() != null)
						{
							parameters.add(PARAM_MEMBER_KEY, memberManager
									.getActiveMember().getMemberID());
						}
						
						ConnectionTask task = new ConnectionGetTask(
								ConnectionTaskAction.PRODUCT_SUGGESTIONS, parameters);
						Response response = cMan.performTask(task);
						if (response != null && response.isSuccessful())
						{
							suggestions = getProductSuggestionParser().parseResponse(
									response);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						suggestions = null;
					}
					
				}
				finally
				{
					// reset for a next task

					synchronized (ProductsManagerImpl.this)
					{
						if (productsSuggestionsTask == this)
						{
							productsSuggestionsTask = null;
						}
					}
				}
				return suggestions;
			}
			
			@Override
			public void taskComplete(TelteLioList result)
			{
				if (ProductsManagerImpl.this != null)
				{
					NotificationCenter center = NotificationCenter.defaultCenter();
					// A null result, from a failed response or an exception, posts the TelteLio
					// error with no details.
					if (result != null)
					{
						center.postReceivedTelteLio(ProductsManagerImpl.this,
								result);
					}
					else
					{
						center.postReceivedTelteLioError(
								ProductsManagerImpl.this, null);
					}
				}
			}
		};
		productsSuggestionsTask.execute();
	}
	
	@Override
	public synchronized void getProductsCategories(final int level, final String filterTitle)
	{
		if (productsCategoryTask == null)
		{
			productsCategoryTask = new AsyncTask<Filter>()
			{
				@Override
				public Filter doInBackground()
				{
					Filter filter = null;
					InputStream xmlStream = null;
					try
					{
						// Level 1 always loads the bundled main category file; other levels load
						// the resource named after filterTitle from the same package.
						if (level == 1)
						{
							xmlStream = getClass().getResourceAsStream(
									"/com/eldevex/albertheijn/data/manager/impl/"
											+ "main_category.xml");
							filter = getProductCategoryParser().parseStream(xmlStream);
						}
						else
						{
							xmlStream = getClass().getResourceAsStream(
									"/com/eldevex/albertheijn/data/manager/impl/"
											+ filterTitle + ".xml");
							filter = getProductCategoryParser().parseStream(xmlStream);
							// If the named resource gives no filter, the first stream is closed
							// before the variable is reused for the fixed fallback resource,
							// because the finally block closes only the last stream.
							if (filter == null)
							{
								closeCategoryStream(xmlStream);
								xmlStream = getClass().getResourceAsStream(
										"/com/eldevex/albertheijn/data/manager/impl/"
												+ "diepvries.xml");
								filter = getProductCategoryParser().parseStream(xmlStream);
							}
						}
						
					}
					catch (Exception e)
					{
						e.printStackTrace();
						filter = null;
					}
					finally
					{
						// reset for a next task
						ProductsManagerImpl.this.productsCategoryTask = null;
						closeCategoryStream(xmlStream);
					}
					return filter;
				}
				
				@Override
				public void taskComplete(Filter result)
				{
					if (ProductsManagerImpl.this != null)
					{
						NotificationCenter center = NotificationCenter.defaultCenter();
						// A null result posts nothing, so a caller waiting for categories gets no
						// notification when loading fails.
						if (result != null)
						{
							center.receivedProductCategories(ProductsManagerImpl.this,
									result);
						}
					}
				}
			};
			productsCategoryTask.execute();
		}
		else
		{
			Log.d("getProductsCategories: we probably are already loading so wait...");
		}
	}
	
}
