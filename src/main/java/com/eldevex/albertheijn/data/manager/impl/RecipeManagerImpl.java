/*
 * Loads recipe data on background tasks and reports every outcome by posting to the default
 * NotificationCenter instead of returning values, except ingredient suggestions, which are fetched
 * on the calling thread. Detailed recipes come from the local RecipeDao first, and only missing or
 * incomplete ones are fetched from the server and saved back. Searches, top recipes, the Oblavik
 * lists, barcode recipes and ratings each have a guard (a pending-id list, a pending-request list
 * or a task field) that drops repeats while one is in flight. Background code clears those guards
 * in finally blocks, so a failed load does not block later calls.
 */
package com.eldevex.albertheijn.data.manager.impl;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.dao.RecipeDao;
import com.eldevex.albertheijn.data.domain.recipe.DetailedRecipe;
import com.eldevex.albertheijn.data.domain.recipe.Period;
import com.eldevex.albertheijn.data.domain.recipe.Recipe;
import com.eldevex.albertheijn.data.domain.recipe.RecipeSelection;
import com.eldevex.albertheijn.data.manager.RecipeManager;
import com.eldevex.albertheijn.network.APIVersion;
import com.eldevex.albertheijn.network.ConnectionManager;
import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.ConnectionTaskActionParameters;
import com.eldevex.albertheijn.network.NetworkCache;
import com.eldevex.albertheijn.network.UrlParameters;
import com.eldevex.albertheijn.network.impl.ConnectionGetTask;
import com.eldevex.albertheijn.network.impl.ConnectionPostTask;
import com.eldevex.albertheijn.network.impl.NetworkCacheImpl;
import com.eldevex.albertheijn.network.protocol.Response;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.util.AsyncTask;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.recipe.RecipeHelper;
import com.eldevex.albertheijn.util.xmlcaching.ConnectionXMLGetTask;
import com.eldevex.albertheijn.xml.parsing.recipe.RecipeDetailXmlParser;
import com.eldevex.albertheijn.xml.parsing.recipe.RecipeEANXmlParser;
import com.eldevex.albertheijn.xml.parsing.recipe.RecipeIngredientsAutosuggestXmlParser;
import com.eldevex.albertheijn.xml.parsing.recipe.RecipeRatingXmlParser;
import com.eldevex.albertheijn.xml.parsing.recipe.RecipeSearchXmlParser;
import com.eldevex.albertheijn.xml.parsing.recipe.RecipeSelectionXmlParser;
import com.eldevex.albertheijn.xml.result.RecipeDetailResult;
import com.eldevex.albertheijn.xml.result.RecipeRatingResult;
import com.eldevex.albertheijn.xml.result.RecipeSearchResult;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.http.entity.StringEntity;

@Singleton
public class RecipeManagerImpl implements RecipeManager {
    /**
     * Query-string keys for the detailed-recipe and search requests; the id key may be added
     * several times, once per requested recipe.
     */
    private static final String PARAM_ID = "id";
    private static final String PARAM_QUERY = "query";
    private static final String PARAM_MAX_RESULTS = "maxResults";
    private static final String PARAM_OFFSET = "offset";

    /**
     * Keys under which the two Oblavik downloads are stored in and read from the shared network
     * cache.
     */
    private static final String OBLAVIK_SELECTION_CACHE_KEY = "oblavik";
    private static final String OBLAVIK_EACH_DAY_CACHE_KEY = "oblavik_each_day";

    @Inject
    private ConnectionManager connectionManager;
    @Inject
    private RecipeDao recipeDao;

    /**
     * Recipe ids whose details are being loaded from the database or server. getDetailedRecipes
     * skips any id already here, and ids are removed once their result has been posted or their
     * server fetch has ended. It is a synchronized list because background code removes entries
     * from it.
     */
    private List<String> recipeIdsInQuery = Collections.synchronizedList(new LinkedList<String>());
    /**
     * Detail tasks (database or server) that are running; each task adds itself here before it
     * starts and removes itself in its finally block.
     */
    private List<AsyncTask<RecipeDetailResult>> recipeQueryTasks = Collections.synchronizedList(new LinkedList<AsyncTask<RecipeDetailResult>>());

    /**
     * Top-recipes task that is running, or null; a newer request cancels it, and a task only
     * clears this field if it is still the one stored here.
     */
    private AsyncTask<List<Recipe>> topRecipeTask = null;

    /**
     * Period being loaded by the current top-recipes task; a second request for an equal period is
     * dropped while this is set.
     */
    private Period topRecipeTaskPeriod = null;

    private List<AsyncTask<RecipeSearchResult>> recipeSearchTasks = Collections.synchronizedList(new LinkedList<AsyncTask<RecipeSearchResult>>());

    /**
     * Search requests in flight, matched by the list's contains; getRecipes drops a request equal
     * to one here, and the search task removes its request in finally.
     */
    private List<RecipeHelper.RecipeSearchRequest> requests = Collections.synchronizedList(new LinkedList<RecipeHelper.RecipeSearchRequest>());

    /**
     * Non-null while an Oblavik each-day download runs; getOblavikEachDay starts a new download
     * only when this is null.
     */
    private AsyncTask<List<Recipe>> oblavikEachDayTask = null;

    /**
     * Non-null while the Oblavik selection loads; the task sets it back to null in finally so the
     * next call can load again.
     */
    private AsyncTask<RecipeSelection> recipeSelectionTask = null;

    /**
     * Non-null while the barcode-to-recipe list downloads; cleared in finally after success or
     * failure.
     */
    private AsyncTask<Map<String, String>> barcodeRecipesTask = null;

    /**
     * Recipe ids with a rating upload in flight; rateRecipe ignores a second rating for the same
     * id until the first finishes.
     */
    private List<String> recipeIdsForRating = Collections.synchronizedList(new LinkedList<String>());
    private List<AsyncTask<RecipeRatingResult>> ratingTasks = Collections.synchronizedList(new LinkedList<AsyncTask<RecipeRatingResult>>());

    /**
     * Shared cache instance used for both Oblavik results, so cached values outlive this manager's
     * calls.
     */
    private NetworkCache<String, Serializable> networkCache = NetworkCacheImpl.getInstance();


    /**
     * Wraps the single id in a one-element list so it goes through the same pooling and
     * database-then-server path as a batch.
     */
    @Override
    public void getDetailedRecipe(String recipeID) {
        List<String> l = new ArrayList<String>(1);
        l.add(recipeID);
        getDetailedRecipes(l);
    }

    /**
     * Fetches details for the given ids in one server request, saves them to the database and
     * posts them merged with recipesFromDB. If the request or parsing fails, the result is null
     * and an error notification is posted instead, so the database recipes passed in are not
     * delivered either.
     */
    private void getRecipesFromServer(final List<String> ids, final List<DetailedRecipe> recipesFromDB) {
        final UrlParameters parameters = new UrlParameters();

        // Each id is added as its own id parameter, so three ids give three repeated id entries in
        // the query.
        for (String id : ids) {
            parameters.add(PARAM_ID, id);
        }

        AsyncTask<RecipeDetailResult> task = new AsyncTask<RecipeDetailResult>() {
            @Override
            public RecipeDetailResult doInBackground() {
                Log.d("getRecipesFromServer: search AH server for recipes with the following IDs: " + StringUtils.join(ids, ", "));
                RecipeDetailResult detailedRecipes = null;
                try {
                    ConnectionTask task = new ConnectionGetTask(ConnectionTaskAction.DETAILED_RECIPES, parameters);

                    Response response = connectionManager.performTask(task);
                    RecipeDetailXmlParser parser = new RecipeDetailXmlParser();
                    detailedRecipes = parser.parseResponse(response);

                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        Log.e("Exception: " + e1.getMessage());
                    }
                    detailedRecipes = null;
                    Log.e("No recipeSearchResults");
                } finally {
                    // Runs on success and failure alike; taking the ids back out of the pool lets
                    // later calls request the same recipes again.
                    recipeQueryTasks.remove(this);
                    /** Delete from query pool **/
                    List<String> idsFromQuery = parameters.getValuesForKey(PARAM_ID);
                    recipeIdsInQuery.removeAll(idsFromQuery);
                }
                return detailedRecipes;
            }

            @Override
            public void taskComplete(RecipeDetailResult detailedRecipes) {
                // Only server recipes are saved; the database recipes are appended after saving so
                // they are returned but not written back.
                if (detailedRecipes != null) {
                    Log.d("getRecipesFromServer: saving recipes to db");
                    recipeDao.saveOrUpdate(detailedRecipes.getRecipes());
                    if (recipesFromDB != null) {
                        detailedRecipes.getRecipes().addAll(recipesFromDB);
                    }
                }


                // Posts the merged recipes, or an error notification when the server call produced
                // nothing.
                sendNotification(detailedRecipes);
            }
        };

        this.recipeQueryTasks.add(task);
        task.execute();
    }

    /**
     * Drops ids already in the pool, adds the rest to it, then reads them from the database on a
     * background task. In taskComplete: if any stored recipe has both preparation and wait time at
     * -1, all new ids are refetched from the server; if every id was found, they leave the pool
     * and are posted; otherwise found ids leave the pool and only the missing ones are fetched.
     * Example: asking for A, B, C while B is pending queries A and C; if the database returns only
     * A, the server is asked for C and A is added to the result.
     */
    @Override
    public synchronized void getDetailedRecipes(final List<String> idsForQuery) {
        final List<String> ids = new LinkedList<String>();
        /** check if we have this in our pool already **/
        for (String idFromQuery : idsForQuery) {
            if (recipeIdsInQuery.contains(idFromQuery)) {
                Log.d("getDetailedRecipes id:" + idFromQuery + " is already in query...wait");

                continue;
            } else {
                ids.add(idFromQuery);
                recipeIdsInQuery.add(idFromQuery);
            }
        }
        // Every requested id was already pending, so no new task is started; the earlier request's
        // notification will carry those recipes.
        if (ids.isEmpty()) {
            Log.d("getDetailedRecipes: no new ids found. so we abort (this) query");
        } else {
            AsyncTask<RecipeDetailResult> dbTask = new AsyncTask<RecipeDetailResult>() {
                @Override
                public RecipeDetailResult doInBackground() {
                    RecipeDetailResult recipesWithFullDetails = null;
                    try {
                        try {


                            Log.d("getDetailedRecipes: search db for recipes with the following IDs: " + StringUtils.join(ids, ", "));
                            // The list of ids is passed straight to the DAO; a DAO exception makes
                            // the result null, which leads to a full server fetch.
                            recipesWithFullDetails = new RecipeDetailResult(recipeDao.getDetailedRecipes(ids), -1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return recipesWithFullDetails;
                        }
                    } finally {
                        recipeQueryTasks.remove(this);
                    }
                    return recipesWithFullDetails;
                }

                @Override
                public void taskComplete(RecipeDetailResult recipesWithFullDetails) {
                    /** If we have full details we can send notification immediately if all we need is found **/


                    if (recipesWithFullDetails != null && recipesWithFullDetails.getRecipes() != null) {
                        // Ratings refresh for each complete recipe as it is checked, so if an
                        // incomplete recipe appears later, the ones before it have already had a
                        // rating request started.
                        for (DetailedRecipe recipe : recipesWithFullDetails.getRecipes()) {
                            /** Ensure that the preparation time is loaded **/
                            if (recipe.getPrePreparationTime() == -1 && recipe.getWaitTime() == -1) {
                                //We need to fetch more details for this recipe
                                getRecipesFromServer(ids, null);
                                return;
                            } else {
                                updateRatings(recipe);
                            }
                        }

                        // Compares counts only: all ids were found when the database returned as
                        // many recipes as were asked for.
                        if (recipesWithFullDetails.getRecipes().size() == ids.size()) {
                            Log.d("getDetailedRecipes: all recipes found in db");
                            //These are returned to the sender already so we can remove them from the query pool
                            recipeIdsInQuery.removeAll(ids);
                            sendNotification(recipesWithFullDetails);
                            return;
                        } else {
                            //We need to fetch some recipes that were not found in the database
                            for (DetailedRecipe recipe : recipesWithFullDetails.getRecipes()) {
                                recipeIdsInQuery.remove(recipe.getRecipeID());
                                ids.remove(recipe.getRecipeID());
                            }
                            getRecipesFromServer(ids, recipesWithFullDetails.getRecipes());
                        }
                    } else {
                        // No database result at all, so every id goes to the server and nothing is
                        // merged.
                        getRecipesFromServer(ids, null);
                    }
                }
            };
            recipeQueryTasks.add(dbTask);
            dbTask.execute();
        }
    }

    /**
     * Reads the current rating for one recipe from the server through API version 1, and on a
     * successful parse stores it on the recipe and in the database. A rating notification is
     * posted whenever a result was parsed, even if it does not report success; a failed request or
     * parse only logs a warning.
     */
    private void updateRatings(final DetailedRecipe aRecipe) {
        final DetailedRecipe recipe = aRecipe;
        AsyncTask<RecipeRatingResult> getRatingsTask = new AsyncTask<RecipeRatingResult>() {

            @Override
            public RecipeRatingResult doInBackground() {
                RecipeRatingResult ratingResult = null;
                ConnectionTaskActionParameters params = new ConnectionTaskActionParameters();
                params.put("id", recipe.getRecipeID());

                ConnectionTask task = new ConnectionGetTask(ConnectionTaskAction.RATE_RECIPE, params);
                Response response = connectionManager.performTask(task, APIVersion.VERSION_1);
                if (response != null && response.isSuccessful()) {
                    try {
                        RecipeRatingXmlParser parser = new RecipeRatingXmlParser();
                        ratingResult = parser.parseResponse(response);
                        // The recipe and database are changed only when the parsed result reports
                        // success.
                        if (ratingResult.isSuccess()) {
                            //Set the recipe rating
                            recipe.setRating(ratingResult.getRating());
                            //Save to db
                            recipeDao.updateRating(recipe);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ratingResult = null;
                    }
                }
                return ratingResult;
            }


            @Override
            public void taskComplete(RecipeRatingResult ratingResult) {
                if (ratingResult != null) {
                    NotificationCenter.defaultCenter().postReceivedRecipeRating(RecipeManagerImpl.this, recipe.getRecipeID(), ratingResult);
                } else {
                    Log.w("Failed to update recipe rating.");
                }
            }
        };
        getRatingsTask.execute();
    }

    /**
     * Shared by the database and server paths: a non-null result is posted as detailed recipes,
     * and null becomes an error tagged with the detailed-recipes action.
     */
    private void sendNotification(RecipeDetailResult recipesWithFullDetails) {
        if (this != null) {
            if (recipesWithFullDetails != null) {
                NotificationCenter.defaultCenter().postReceivedDetailedRecipes(RecipeManagerImpl.this, recipesWithFullDetails);
            } else {
                AppieError error = new AppieError();
                error.setAction(ConnectionTaskAction.DETAILED_RECIPES);
                NotificationCenter.defaultCenter().postReceivedRecipeError(RecipeManagerImpl.this, error);
            }
        }
    }

    /**
     * Registers the request as pending, then runs the search in the background and posts either
     * the results or an error tagged with the search action. The request is removed from the
     * pending list in finally whatever the outcome, so an identical request can be retried after a
     * failure.
     */
    private void startDownloadRecipeSearch(final RecipeHelper.RecipeSearchRequest requestQuery) {
        requests.add(requestQuery);

        AsyncTask<RecipeSearchResult> recipeSearchTask = new AsyncTask<RecipeSearchResult>() {
            @Override
            public RecipeSearchResult doInBackground() {
                RecipeSearchResult searchResult = null;
                try {
                    UrlParameters parameters = new UrlParameters();
                    // A page size of -1 means no maximum-results parameter is sent; the offset is
                    // always sent.
                    if (requestQuery.getRecipeSearchPageSize() != -1) {
                        parameters.add(PARAM_MAX_RESULTS, requestQuery.getRecipeSearchPageSize());
                    }
                    parameters.add(PARAM_OFFSET, requestQuery.getRecipeSearchOffset());
                    String query = requestQuery.getRecipeSearchQuery();
                    if (query != null && query.length() > 0) {
                        parameters.add(PARAM_QUERY, query);
                    }
                    List<String> values = requestQuery.getRecipeSearchItems();
                    // Search items are added raw, unlike the keyed parameters, and empty or null
                    // items are skipped.
                    if (values != null && values.size() > 0) {
                        for (String value : values) {
                            if (value != null && value.length() > 0) {
                                parameters.addRaw(value);
                            }
                        }
                    }

                    try {
                        ConnectionXMLGetTask<RecipeSearchXmlParser, RecipeSearchResult> connectionXMLGetTask = new ConnectionXMLGetTask<RecipeSearchXmlParser, RecipeSearchResult>(connectionManager);
                        searchResult = connectionXMLGetTask.performXMLTask(new RecipeSearchXmlParser(), ConnectionTaskAction.SEARCH_RECIPES, parameters);
                        // Attaching the originating request lets listeners tell which query these
                        // results answer when several searches run at once.
                        searchResult.setRequest(requestQuery);
                    } catch (Exception e) {
                        searchResult = null;
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            Log.e("Exception: " + e1.getMessage());
                        }
                        Log.e("No recipeSearchResults");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    requests.remove(requestQuery);
                    recipeSearchTasks.remove(this);
                }
                return searchResult;
            }

            @Override
            public void taskComplete(RecipeSearchResult results) {
                if (RecipeManagerImpl.this != null) {
                    if (results != null) {
                        NotificationCenter.defaultCenter().postReceivedRecipeSearchResults(RecipeManagerImpl.this, results);
                    } else {
                        AppieError error = new AppieError();
                        error.setAction(ConnectionTaskAction.SEARCH_RECIPES);
                        NotificationCenter.defaultCenter().postReceivedRecipeError(RecipeManagerImpl.this, error);
                    }
                }
            }
        };

        recipeSearchTasks.add(recipeSearchTask);
        recipeSearchTask.execute();
    }

    /**
     * Starts a search unless an equal request is already pending; duplicate and null requests are
     * only logged. contains is checked before the null test, which a list accepts with a null
     * argument.
     */
    @Override
    public synchronized void getRecipes(final RecipeHelper.RecipeSearchRequest newRequest) {
        if (!requests.contains(newRequest) && newRequest != null) {
            startDownloadRecipeSearch(newRequest);
        } else {
            if (newRequest != null) {
                Log.d("We are already querying:" + newRequest.toString());
            } else {
                Log.w("RecipeManager:getRecipes->Trying to query a null request!");
            }
        }
    }


    /**
     * Loads top recipes for a period, dropping the call when the same period is already loading. A
     * different period replaces the pending one: the period field is overwritten, the previous
     * task is asked to cancel, and a new task is stored and started. The result is posted with its
     * period so listeners can tell which request it answers.
     */
    @Override
    public synchronized void getTopRecipes(final int maxResults, final Period period) {

        if (this.topRecipeTaskPeriod != null && this.topRecipeTaskPeriod.equals(period)) {
            Log.d("RecipeManagerImpl->getTopRecipes: Already loading period:" + period.toString());
        } else {
            this.topRecipeTaskPeriod = period;

            // A cancel that fails or throws is ignored; the new task is started regardless.
            if (this.topRecipeTask != null) {
                try {
                    if (!this.topRecipeTask.cancel(true)) {
                        Log.d("getTopRecipes:Could not cancel previous task");
                    }
                } catch (Exception e) {
                }
            }
            /** Start a new task for the requested period **/
            AsyncTask<List<Recipe>> recipeSearchTask = new AsyncTask<List<Recipe>>() {
                @Override
                public List<Recipe> doInBackground() {
                    List<Recipe> results = null;
                    try {
                        UrlParameters parameters = new UrlParameters();
                        parameters.add("maxResults", maxResults);
                        parameters.add("period", period);
                        try {
                            ConnectionXMLGetTask<RecipeSearchXmlParser, RecipeSearchResult> connectionXMLGetTask = new ConnectionXMLGetTask<RecipeSearchXmlParser, RecipeSearchResult>(connectionManager);
                            RecipeSearchResult result = connectionXMLGetTask.performXMLTask(new RecipeSearchXmlParser(), ConnectionTaskAction.TOP_RECIPES, parameters);
                            // If the call or parsing fails, including a null result, the list
                            // stays null and taskComplete posts a top-recipes error.
                            results = result.getRecipes();

                        } catch (Exception e) {
                            e.printStackTrace();
                            results = null;
                        }
                    } finally {
                        // The field is cleared only when this task is still the current one.
                        if (topRecipeTask == this) {
                            topRecipeTask = null;
                        }
                    }
                    return results;
                }

                @Override
                public void taskComplete(List<Recipe> result) {
                    if (RecipeManagerImpl.this != null) {
                        // The period is cleared after both successful and failed loads.
                        if (topRecipeTaskPeriod != null && topRecipeTaskPeriod.equals(period)) {
                            topRecipeTaskPeriod = null;
                        }
                        if (result == null) {
                            AppieError error = new AppieError();
                            error.setAction(ConnectionTaskAction.TOP_RECIPES);
                            NotificationCenter.defaultCenter().postReceivedRecipeError(RecipeManagerImpl.this, error);
                        } else {
                            NotificationCenter.defaultCenter().postReceivedTopRecipes(RecipeManagerImpl.this, period, result);
                        }
                    }
                }
            };

            this.topRecipeTask = recipeSearchTask;
            recipeSearchTask.execute();
        }
    }

    /**
     * Uses the cached each-day list when the cache returns one, otherwise downloads it, reorders
     * it and caches the new list, passing the products 1000 times 60 and 1000 times 60 times 60 as
     * its two durations. Cache read errors are only logged and fall through to the download. A
     * null result, from a failed response or an exception, is posted as an error tagged with the
     * each-day action.
     */
    private void startOblavikEachDayDownload() {
        this.oblavikEachDayTask = new AsyncTask<List<Recipe>>() {
            @Override
            public List<Recipe> doInBackground() {
                List<Recipe> result = null;
                try {
                    //If valid return directly
                    result = (ArrayList<Recipe>) networkCache.getCachedObject(OBLAVIK_EACH_DAY_CACHE_KEY);
                } catch (Exception e) {
                    Log.w("Could not load Oblavik each day from cache:" + e.getMessage() + " | " + e.getCause());
                }
                try {
                    // A cached list skips the network entirely; it is returned as stored, without
                    // reordering again.
                    if (result == null) {
                        UrlParameters parameters = new UrlParameters();

                        ConnectionTask task = new ConnectionGetTask(ConnectionTaskAction.OBLAVIK_EACH_DAY, parameters);

                        Response response = connectionManager.performTask(task);
                        // An unsuccessful response leaves the result null, which is reported as an
                        // error for OBLAVIK_EACH_DAY.
                        if (response != null && response.isSuccessful()) {
                            RecipeSearchXmlParser parser = new RecipeSearchXmlParser();
                            RecipeSearchResult recipeResult = parser.parseResponse(response);
                            List<Recipe> tmp = recipeResult.getRecipes();
                            result = new ArrayList<Recipe>();
                            /** Swap positions of recipes **/
                            int recipeAmount = 7;
                            // The server list is cut to its first seven entries before reordering;
                            // shorter lists are used whole.
                            if (tmp.size() >= recipeAmount) {
                                tmp = tmp.subList(0, recipeAmount);
                            }
                            // Moves the second half to the front; for an odd size the first half
                            // is the larger one. With seven recipes startPosition is 3 + 1 = 4,
                            // giving order 4, 5, 6, 0, 1, 2, 3; with six it is 3, giving 3, 4, 5,
                            // 0, 1, 2; an empty list stays empty.
                            int listPivot = tmp.size();
                            int startPosition = (listPivot / 2) + (listPivot % 2);

                            for (int index = startPosition; index < listPivot; index++) {
                                result.add(tmp.get(index));
                            }
                            if (startPosition > 0) {
                                for (int index = 0; index < startPosition; index++) {
                                    result.add(tmp.get(index));
                                }
                            }
                            //Update the cache
                            networkCache.cacheObject((ArrayList) result, OBLAVIK_EACH_DAY_CACHE_KEY, 1000L * 60, 1000L * 60 * 60);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                } finally {
                    // Clearing the field lets the next getOblavikEachDay call start a new
                    // download.
                    oblavikEachDayTask = null;
                }
                return result;
            }

            @Override
            public void taskComplete(List<Recipe> result) {
                if (RecipeManagerImpl.this != null) {
                    if (result != null) {
                        postOblavikEachDayResults(result);
                    } else {
                        AppieError error = new AppieError();
                        error.setAction(ConnectionTaskAction.OBLAVIK_EACH_DAY);
                        NotificationCenter.defaultCenter().postReceivedRecipeError(RecipeManagerImpl.this, error);
                    }
                }
            }
        };
        this.oblavikEachDayTask.execute();
    }

    /**
     * Posts the finished each-day list; called only from taskComplete with a non-null list.
     */
    private void postOblavikEachDayResults(List<Recipe> result) {
        NotificationCenter.defaultCenter().postReceivedOblavikEachDay(RecipeManagerImpl.this, result);
    }

    /**
     * Starts the each-day download only when none is running; otherwise the running task's
     * notification serves this call too.
     */
    @Override
    public synchronized void getOblavikEachDay() {
        if (this.oblavikEachDayTask == null) {
            startOblavikEachDayDownload();
        } else {
            Log.d("getOblavikEachDay: Already loading Oblavik each day...wait");
        }
    }

    /**
     * Fetches ingredient suggestions and returns them on the calling thread, so it blocks until
     * the server answers. It is not synchronized, and it returns null when parsing fails.
     */
    @Override
    public List<String> getRecipeIngredientSuggestions(String text, int searchSize) {
        List<String> results = null;
        UrlParameters parameters = new UrlParameters();
        parameters.add("text", text);
        parameters.add("maxResults", searchSize);
        ConnectionGetTask task = new ConnectionGetTask(ConnectionTaskAction.RECIPE_AUTO_SUGGEST, parameters);
        Response response = connectionManager.performTask(task);
        try {
            RecipeIngredientsAutosuggestXmlParser xmlParser = new RecipeIngredientsAutosuggestXmlParser();
            // The parser's result is cast through a raw List to the string list returned here.
            results = (List) xmlParser.parseResponse(response);

        } catch (Exception e) {
            results = null;
            e.printStackTrace();
        }
        return results;
    }


    /**
     * Loads the Oblavik recipe selection from the shared cache or, failing that, from the server,
     * and caches a fresh result with the same two durations as the each-day list. Calls made while
     * a load runs are only logged. A null selection is posted as an error tagged with the
     * selection action.
     */
    @Override
    public synchronized void getOblavikRecipeSelection() {
        if (this.recipeSelectionTask == null) {
            this.recipeSelectionTask = new AsyncTask<RecipeSelection>() {

                @Override
                public RecipeSelection doInBackground() {
                    RecipeSelection selection = null;
                    try {
                        //If valid return directly
                        selection = (RecipeSelection) networkCache.getCachedObject(OBLAVIK_SELECTION_CACHE_KEY);
                    } catch (Exception e) {
                        Log.w("Could not load Oblavik selection from cache:" + e.getMessage() + " | " + e.getCause());
                    }
                    try {
                        // Returning from inside try still runs the finally block, so the task
                        // field is cleared on the cached path too.
                        if (selection != null) {
                            //We can return the valid cached object.
                            return selection;
                        }
                        UrlParameters parameters = new UrlParameters();
                        // The selection is identified by this site-target parameter, not by an id
                        // or query.
                        parameters.add("sitetarget", "android/recipe_selection_oblavik");
                        ConnectionTask task = new ConnectionGetTask(ConnectionTaskAction.RECIPE_SELECTION, parameters);
                        Response response = connectionManager.performTask(task);
                        if (response != null && response.isSuccessful()) {
                            RecipeSelectionXmlParser parser = new RecipeSelectionXmlParser();
                            selection = parser.parseResponse(response);
                            // Caching happens only after a successful response; an unsuccessful
                            // one leaves the selection null without touching the cache.
                            networkCache.cacheObject(selection, OBLAVIK_SELECTION_CACHE_KEY, 1000L * 60, 1000L * 60 * 60);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        selection = null;
                    } finally {
                        recipeSelectionTask = null;
                    }
                    return selection;
                }

                @Override
                public void taskComplete(RecipeSelection result) {
                    if (RecipeManagerImpl.this != null) {
                        if (result == null) {
                            AppieError error = new AppieError();
                            error.setAction(ConnectionTaskAction.RECIPE_SELECTION);
                            NotificationCenter.defaultCenter().postReceivedRecipeError(RecipeManagerImpl.this, error);
                        } else {
                            NotificationCenter.defaultCenter().postReceivedOblavikRecipeSelection(RecipeManagerImpl.this, result);
                        }
                    }
                }
            };
            this.recipeSelectionTask.execute();
        } else {
            Log.d("getOblavikRecipeSelection: Already loading");
        }
    }

    /**
     * Downloads the barcode-to-recipe mapping with a plain HTTP GET, bypassing the connection
     * manager, and parses the stream into a map. Any exception makes the result null, and calls
     * made while a download runs are only logged.
     */
    @Override
    public synchronized void getRecipesWithEANCode() {

        if (this.barcodeRecipesTask == null) {
            this.barcodeRecipesTask = new AsyncTask<Map<String, String>>() {
                @Override
                public Map<String, String> doInBackground() {
                    Map<String, String> returnValue = new HashMap<String, String>();
                    try {
                        URL url = new URL("http://magazines.example/recipes/barcodestorecipes.xml");
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("GET");
                        connection.setDoOutput(true);
                        connection.connect();
                        RecipeEANXmlParser parser = new RecipeEANXmlParser();
                        // The parser's map replaces the empty map created above, so the result is
                        // whatever the parser returns.
                        returnValue = parser.parseStream(connection.getInputStream());
                    } catch (Exception e) {
                        e.printStackTrace();
                        returnValue = null;
                    } finally {
                        barcodeRecipesTask = null;
                    }

                    return returnValue;

                }

                @Override
                public void taskComplete(Map<String, String> result) {
                    if (RecipeManagerImpl.this != null) {
                        //The notification is sent even if the request failed
                        NotificationCenter.defaultCenter().postReceivedBarcodeRecipeNotification(RecipeManagerImpl.this, result);
                    }
                }
            };

            this.barcodeRecipesTask.execute();
        } else {
            Log.d("getRecipesWithEANCode: Already loading");
        }

    }


    /**
     * Uploads one rating for a recipe unless a rating for the same id is already in flight. The
     * value is sent as a small XML document in a POST through API version 2. A parsed reply
     * updates both the overall and the user's own rating on the recipe and in the database.
     * taskComplete posts the outcome with an error attached unless the result is non-null and
     * reports success.
     */
    @Override
    public synchronized void rateRecipe(final DetailedRecipe aRecipe, final int aRating) {
        final String id = aRecipe.getRecipeID();
        if (recipeIdsForRating.contains(id)) {
            Log.d("Already saving a rating for recipe:" + id + " | So this request is cancelled");
        } else {
            recipeIdsForRating.add(id);
            AsyncTask<RecipeRatingResult> task = new AsyncTask<RecipeRatingResult>() {
                @Override
                public RecipeRatingResult doInBackground() {
                    RecipeRatingResult ratingResult = null;
                    try {
                        boolean allIsWell = true;
                        StringEntity entity = null;
                        try {
                            // The rating is put into the XML body as its decimal form; if the
                            // entity cannot be built, no request is sent and the result stays
                            // null.
                            entity = new StringEntity("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<rating value=\"" + aRating + "\"/>");
                        } catch (UnsupportedEncodingException e) {
                            allIsWell = false;
                            e.printStackTrace();
                        }
                        if (allIsWell) {
                            ConnectionTaskActionParameters actionParameters = new ConnectionTaskActionParameters();
                            actionParameters.put("id", id);
                            ConnectionTask task = new ConnectionPostTask(ConnectionTaskAction.RATE_RECIPE, actionParameters, null, entity);
                            Response response = connectionManager.performTask(task, APIVersion.VERSION_2);
                            if (response != null && response.isSuccessful()) {
                                try {
                                    RecipeRatingXmlParser parser = new RecipeRatingXmlParser();
                                    // The recipe and database are updated whenever parsing
                                    // succeeds; the success flag is checked only later in
                                    // taskComplete.
                                    ratingResult = parser.parseResponse(response);
                                    //Set the recipe rating
                                    aRecipe.setRating(ratingResult.getRating());
                                    aRecipe.setMyRating(aRating);
                                    //Save to db
                                    recipeDao.updateRating(aRecipe);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ratingResult = null;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    } finally {
                        // Runs even after the early return above, so a failed upload still frees
                        // the id for a new rating.
                        recipeIdsForRating.remove(id);
                        ratingTasks.remove(this);
                    }
                    return ratingResult;
                }

                @Override
                public void taskComplete(RecipeRatingResult ratingResult) {
                    if (RecipeManagerImpl.this != null) {

                        // A null result counts as failure, so the notification always carries
                        // either a result that reports success or an error tagged with the rating
                        // action.
                        boolean success = (ratingResult == null) ? false : ratingResult.isSuccess();
                        AppieError error = success ? null : new AppieError();
                        if (error != null) {
                            error.setAction(ConnectionTaskAction.RATE_RECIPE);
                        }

                        NotificationCenter.defaultCenter().postReceivedSavedRating(RecipeManagerImpl.this, id, ratingResult, error);
                    }
                }
            };
            ratingTasks.add(task);
            task.execute();
        }
    }

}
