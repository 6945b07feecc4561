/*
 * Keeps one in-memory shopping list, loaded through the DAO, applies edits from callers to it, and
 * persists each edit through a save queue that runs one save at a time and keeps only the newest
 * waiting request. Loading, sorting by a store's sequence, syncing with the server and checking
 * custom terms against bonus offers run as background tasks. Their completion callbacks save the
 * list and post results or errors through the default notification center. Most edit methods are
 * synchronized on the manager, and the busyLoading and busySyncing flags make some edits back off
 * while a load or sync is in progress. The private synchronous loader polls busyLoading so that an
 * async load already in flight finishes before the list is read.
 */
package com.eldevex.albertheijn.data.manager.impl;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.dao.ShoppingListDao;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotion;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotions;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingList;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItem;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItemType;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListLine;
import com.eldevex.albertheijn.data.domain.bsl.items.BonusPromotionSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.CustomSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.NoteSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.ProductSLI;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.recipe.RecipeIngredient;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;
import com.eldevex.albertheijn.data.domain.store.Store;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.data.manager.StoreManager;
import com.eldevex.albertheijn.exceptions.AppieXMLDataException;
import com.eldevex.albertheijn.network.ConnectionManager;
import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.UrlParameters;
import com.eldevex.albertheijn.network.impl.ConnectionGetTask;
import com.eldevex.albertheijn.network.impl.ConnectionPutTask;
import com.eldevex.albertheijn.network.protocol.Response;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.network.result.AppieErrorMessage;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.AsyncTask;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.xml.building.member.ShoppingListXMLBuilder;
import com.eldevex.albertheijn.xml.parsing.common.RestErrorXmlParser;
import com.eldevex.albertheijn.xml.parsing.member.StoreSequenceParser;
import com.eldevex.albertheijn.xml.parsing.product.BonusCheckXmlParser;
import com.eldevex.albertheijn.xml.parsing.sync.SyncedShoppingListParser;
import com.eldevex.albertheijn.xml.result.StoreSequenceResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * This class is the shopping list manager, the class that handles all shopping list related actions. When ever the
 * shopping list is retrieved or set, this handles this.
 * 
 */
@Singleton
public class ShoppingListManagerImpl implements ShoppingListManager {
    /**
     * Persistence for the list, used synchronously by loadShoppingList and from background tasks
     * for async loads and queued saves.
     */
    @Inject
    private ShoppingListDao shoppingListDao;

    /**
     * Read only by getShoppingListItemCount, to decide whether notes count and whether item
     * quantities are summed.
     */
    @Inject
    private AppiePreferences appiePreferences;

    /**
     * Runs the network tasks for sorting by store, syncing and the bonus term check.
     */
    @Inject
    private ConnectionManager connectionManager;

    /**
     * Supplies the active member ID, compared against the list's member during sync and sent as
     * the member key in the bonus check.
     */
    @Inject
    private MemberManager memberManager;
    /**
     * Handed to the sync response parser when building the synced list.
     */
    @Inject
    private StoreManager storeManager;
    
    // Params
    private static final String PARAM_QUERY = "query";
    /**
     * Query parameter names for the bonus check request; the query parameter is added once per
     * term.
     */
    private static final String PARAM_MEMBER_KEY = "memberKey";
    /**
     * The single list all methods work on; null until a load finishes, and replaced by a new
     * object when a sync response is parsed.
     */
    private ShoppingList shoppingList = null;
    // we are busy loading
    private boolean busyLoading = false;
    /**
     * AsyncTasks to save the shopping list. While a save task is running, the latest save request is kept as the
     * pendingTask and is started when the running task completes.
     */
    private AsyncTask<Void> runningTask = null;
    /**
     * Only the most recent waiting save is kept: a new save request overwrites an older pending
     * one, which then never runs.
     */
    private AsyncTask<Void> pendingTask = null;
    // we are busy updating
    private boolean busySyncing;

    /**
     * Starts a background load unless one is already running. The loaded list is checked against
     * bonus terms in the background, then validated and announced through a received-list
     * notification on completion.
     */
    @Override
    public synchronized void loadShoppingListAsync() {
        // Repeated calls while a load is running do nothing, so only one async load is started per
        // busy period.
        if (!busyLoading) {
            @SuppressWarnings("unchecked")
            AsyncTask<ShoppingList> shoppingListTask = new AsyncTask<ShoppingList>() {
                @Override
                public ShoppingList doInBackground() {
                    try {
                        Log.d("Loading shopping list");
                        // Replaces whatever list was already in memory, including any edits not
                        // yet saved.
                        shoppingList = shoppingListDao.loadShoppingList();
                        // Cleared before the bonus check so a caller waiting under the manager's
                        // lock can go on with the loaded list.
                        busyLoading = false;
                        checkTermsInBonus(shoppingList);
                        return shoppingList;
                    } finally {
                        // Clears the flag even when the DAO throws, so the polling loops in
                        // loadShoppingList and validateProductSLIs stop waiting.
                        busyLoading = false;
                    }
                }

                @Override
                public void taskComplete(ShoppingList shoppingListLoaded) {
                    // Receives the same object doInBackground returned, so the field ends up as
                    // the loaded list.
                    shoppingList = shoppingListLoaded;
                    busyLoading = false;
                    Log.d("Validating Product links on the shoppingList");
                    // The polling in validateProductSLIs ends at once here, because busyLoading
                    // has already been cleared.
                    validateProductSLIs();
                    NotificationCenter.defaultCenter().postReceivedShoppingListNotification(
                            ShoppingListManagerImpl.this, shoppingList);
                }
            };
            shoppingListTask.execute();
            // Marks a load in progress, so later async calls and the add methods back off.
            busyLoading = true;
        }
    }

    /**
     * Synchronous load for methods that need the list now. It polls every 100 ms until any async
     * load clears busyLoading, then reads from the DAO only if the list is still null. Interrupts
     * are printed and the wait goes on.
     */
    private void loadShoppingList() {

        // Callers hold the manager's lock while this loop runs.
        while (busyLoading) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        try {
            // If an async load finished while waiting, its list is kept and not read a second
            // time.
            if (shoppingList == null) {
                busyLoading = true;
                shoppingList = shoppingListDao.loadShoppingList();
            }
        } finally {
            busyLoading = false;
        }

    }

    /**
     * Queues a save of the current list. Example: save A is running; save B is requested and
     * becomes pending; save C then replaces B; when A completes, C runs and B never runs. Since
     * each task captures the list at request time, the last request writes the latest state.
     */
    @Override
    public synchronized void saveShoppingList() {

        // Captures the reference now, so a list later replaced by a sync is not the one this task
        // writes.
        final ShoppingList slist = shoppingList;
        pendingTask = new AsyncTask<Void>() {
            @Override
            public Void doInBackground() {
                Log.d("Saving shopping list");
                shoppingListDao.saveShoppingList(slist);
                return null;
            }

            @Override
            public void taskComplete(Void ret) {
                // Chains the next save from the completion callback, so two saves never run at
                // once.
                if (pendingTask != null) {
                    runningTask = pendingTask;
                    pendingTask = null;
                    runningTask.execute();
                } else {
                    runningTask = null;
                }
            }
        };

        // Starts at once only when no save is running; otherwise the request waits as the pending
        // task.
        if (runningTask == null) {
            runningTask = pendingTask;
            pendingTask = null;
            runningTask.execute();
        }

    }

    /**
     * Loads the list if needed, then resets the promotion of every bonus promotion item to null
     * and attaches the promotion with a matching hq ID from the given groups. Items with no match
     * keep null. The result is queued for saving.
     */
    @Override
    public synchronized void updateShoppingListBonusItems(List<BonusPromotions> bonusPromotionsList) {

        // Ensure that the shopping list is fully loaded.
        if (shoppingList == null) {
            loadShoppingList();
        }

        // for each SLL, we go through its SLIs, if the SLI is of type BonusPromotionSLI, then set the Promotion object.
        // This promotion object will be null, if this is not found in the list.
        for (ShoppingListLine sll : shoppingList.getLines()) {
            for (ShoppingListItem shoppingListItem : sll.getShoppingListItems()) {
                if (shoppingListItem instanceof BonusPromotionSLI) {
                    BonusPromotionSLI bonusPromotionSLI = (BonusPromotionSLI) shoppingListItem;
                    bonusPromotionSLI.setPromotion(null);
                    for (BonusPromotions bonusPromo : bonusPromotionsList) {
                        for (BonusPromotion bonusPromotion : bonusPromo.getPromotions()) {
                            if (bonusPromotion.getHqId() == bonusPromotionSLI.getHqId()) {
                                bonusPromotionSLI.setPromotion(bonusPromotion);
                                // Leaves only the inner loop; later groups are still scanned, so
                                // when several groups hold the same hq ID the last group with a
                                // match wins.
                                break;
                            }
                        }
                    }
                }
            }
        }

        saveShoppingList();
    }

    /**
     * Returns the field as is, null before a load; it starts no load.
     */
    @Override
    public ShoppingList getShoppingList() {
        return shoppingList;
    }

    /**
     * Goes through the private helper, so the note is added with addItemToLine and is dropped
     * while a load is in progress.
     */
    @Override
    public void addShoppingListNote(String title) {
        NoteSLI note = new NoteSLI();
        note.setTitle(title);
        addShoppingItemToShoppingList(note);
    }

    @Override
    public List<String> getSuggestions(String prompt, int maxResults) {
        return null;
    }

    @Override
    public void setShoppingList(List<ShoppingListItem> shoppingList) {

    }

    /**
     * The list must already be loaded, since the field is used without a null check.
     */
    @Override
    public synchronized void clearShoppingList() {
        shoppingList.clearShoppingList();
        saveShoppingList();
    }

    /**
     * Like the other edit methods, changes the in-memory list first and then queues a save, so the
     * saved copy follows the latest state.
     */
    @Override
    public synchronized void setStricken(int item, boolean stricken) {
        shoppingList.setStricken(item, stricken);
        saveShoppingList();
    }

    @Override
    public synchronized void deleteStrickenLines() {
        shoppingList.deleteStrickenLines();
        saveShoppingList();
    }

    /**
     * Removes the given line through the list and queues a save; the list must already be loaded.
     */
    @Override
    public synchronized void deleteLine(ShoppingListLine line) {
        getShoppingList().deleteLine(line);
        saveShoppingList();
    }

    /**
     * Adds the item with ShoppingList.add, unlike the private helper, which uses addItemToLine.
     * While a load is in progress the item is not added; the call only logs.
     */
    @Override
    public synchronized void addShoppingListItem(ShoppingListItem item) {
        Log.d("Adding shopping list item " + item.getTitle());

        if (!isLoadingShoppingList()) {
            if (shoppingList == null) {
                Log.w("addShoppingListItem no shoppingList and we are not loading. Start loading shopping List synchrone");
                // Reached only when no load is running, so the synchronous load reads from the DAO
                // without waiting.
                loadShoppingList();
            }
            shoppingList.add(item);
            saveShoppingList();
        } else {
            Log.d("addShoppingListItem no shoppingList but we are loading...so you cannot add items");
        }
    }

    /**
     * Inserts a whole line at the given position, with the same load guard and fallback load as
     * addShoppingListItem.
     */
    @Override
    public synchronized void addShoppingListLine(int position, ShoppingListLine line) {
        Log.d("Adding shopping list item " + line.getTitle());

        if (!isLoadingShoppingList()) {
            if (shoppingList == null) {
                Log.w("addShoppingListItem no shoppingList and we are not loading. Start loading shopping List synchrone");
                loadShoppingList();
            }
            shoppingList.add(line, position);
            saveShoppingList();
        } else {
            Log.d("addShoppingListItem no shoppingList but we are loading...so you cannot add items");
        }
    }

    /**
     * Shared path for notes, products, bonus promotions and batch adds. The monitor is reentrant,
     * so calls from the synchronized addShoppingListItems do not block. Each call queues its own
     * save.
     */
    private synchronized void addShoppingItemToShoppingList(ShoppingListItem item) {
        Log.d("Adding shopping list item " + item.getTitle());

        if (!isLoadingShoppingList()) {
            if (shoppingList == null) {
                Log.w("addShoppingListItem no shoppingList and we are not loading. Start loading shopping List synchrone");
                loadShoppingList();
            }
            shoppingList.addItemToLine(item);
            saveShoppingList();
        } else {
            Log.d("addShoppingListItem no shoppingList but we are loading...so you cannot add items");
        }

    }

    /**
     * Wraps the product with its source tag; bonus products come through addBonusProduct with the
     * tag "BNS".
     */
    @Override
    public void addShoppingListItem(Product product, String source) {
        ProductSLI newSLI = new ProductSLI(product, source);
        addShoppingItemToShoppingList(newSLI);
    }

    /**
     * A promotion with more than one bonus product becomes one promotion item titled with the
     * promotion's description and carrying its hq ID. A promotion with a single product adds that
     * product as a bonus product instead.
     */
    @Override
    public void addBonusPromotion(BonusPromotion promotion) {
        if (promotion.getBonusProducts().size() > 1) {
            BonusPromotionSLI newSLI = new BonusPromotionSLI(promotion);
            Log.d("addBonusPromotion: " + promotion.getHqId());

            newSLI.setHqId(promotion.getHqId());
            newSLI.setTitle(promotion.getDescription());
            addShoppingItemToShoppingList(newSLI);
        } else {
            // Needs at least one bonus product; a null first entry adds nothing.
            Product bonusProduct = promotion.getBonusProducts().get(0);
            if (bonusProduct != null) {
                addBonusProduct(bonusProduct);
            }
        }
    }

    @Override
    public void addBonusProduct(Product bonusProduct) {
        addShoppingListItem(bonusProduct, "BNS");
    }

    /**
     * Loads the list if needed and counts unstricken lines by preference. Example with lines:
     * note, product of quantity 2, stricken product of quantity 5. Notes counted, lines counted
     * singly: 3 - 1 = 2. Notes not counted, quantities summed: 2. Notes not counted, lines counted
     * singly: 1.
     */
    @Override
    public int getShoppingListItemCount() {
        if (shoppingList == null) {
            loadShoppingList();
        }
        int count = 0;
        boolean countNotes = appiePreferences.isCountNotes();
        boolean countItemsInd = appiePreferences.isCountShoppingListItemsIndividually();
        int lineCount = shoppingList.getTotalCount();
        // Fast path: when notes count and each line counts as one, the total line count minus the
        // stricken lines is the answer.
        if (countNotes && !countItemsInd) {
            count = lineCount;
            for (int i = 0; i < lineCount; i++) {
                if (shoppingList.get(i).isStricken()) {
                    count--;
                }
            }
        } else {
            for (int i = 0; i < lineCount; i++) {
                ShoppingListLine line = shoppingList.get(i);
                // The line's type comes from its first item, so each line must hold at least one
                // item on this path.
                ShoppingListItem shoppingItem = line.getShoppingListItems().get(0);
                ShoppingListItemType gid = shoppingItem.getType();
                // Always skip stricken lines
                if (!line.isStricken()) {
                    // A note line is skipped unless notes count; any other type always passes this
                    // test.
                    if (!ShoppingListItemType.NOTE.equals(gid) || countNotes) {
                        if (countItemsInd) {
                            count = count + line.getItemQuantity();
                        } else {
                            count++;
                        }
                    }
                }
            }
        }

        return count;
    }

    /**
     * Uses the same split as addBonusPromotion: promotions with several products are counted as
     * promotion items, single-product ones by their first product. Returns 0 for a null promotion
     * or an unloaded list, without starting a load.
     */
    @Override
    public int countSLIsForBonusPromotion(BonusPromotion bonusPromotion) {
        if (bonusPromotion != null) {
            ShoppingList sList = getShoppingList();
            if (sList != null) {
                return bonusPromotion.getBonusProducts().size() > 1 ? sList
                        .countSLIsForBonusPromotion(bonusPromotion) : sList
                        .countSLIsForProduct(bonusPromotion.getBonusProducts().get(0));
            }
        }
        return 0;
    }

    /**
     * Returns 0 for a null product or an unloaded list; it starts no load.
     */
    @Override
    public int countSLIsForProduct(Product product) {
        if (product != null) {
            ShoppingList sList = getShoppingList();
            if (sList != null) {
                return sList.countSLIsForProduct(product);
            }
        }
        return 0;
    }

    /**
     * Returns 0 for a null ingredient or an unloaded list; it starts no load.
     */
    @Override
    public int countSLIsForIngredient(RecipeIngredient ingredient) {
        if (ingredient != null) {
            ShoppingList sList = getShoppingList();
            if (sList != null) {
                return sList.countSLIsForIngredient(ingredient);
            }
        }
        return 0;
    }

    /**
     * Returns 0 for a null own-recipe ingredient or an unloaded list; it starts no load.
     */
    @Override
    public int countSLIsForOwnIngredient(OwnRecipeIngredient ingredient) {
        if (ingredient != null) {
            ShoppingList sList = getShoppingList();
            if (sList != null) {
                return sList.countSLIsForOwnIngredient(ingredient);
            }
        }
        return 0;
    }

    /**
     * Loads the list if needed, then adds each item through the helper. Each helper call and the
     * final call here request a save, and the queue collapses the waiting requests to the newest
     * one.
     */
    @Override
    public synchronized void addShoppingListItems(List<ShoppingListItem> shoppingItems) {
        if (shoppingList == null) {
            loadShoppingList();
        }
        for (ShoppingListItem shoppingItem : shoppingItems) {
            Log.d("Adding shopping list item " + shoppingItem.getTitle());
            addShoppingItemToShoppingList(shoppingItem);
        }
        saveShoppingList();
    }

    /**
     * Sorts by the list's own order on a background thread. The outer lock is released as soon as
     * the task is started, so the block inside takes the lock again for the sort itself.
     */
    @Override
    public synchronized void sortByMyOrder() {

        AsyncTask<Void> sortByMyOrderTask = new AsyncTask<Void>() {
            @Override
            public Void doInBackground() {
                // Sorting runs on the background thread, under this manager's lock. The save and
                // the notification follow only after the sort completes.
                synchronized (ShoppingListManagerImpl.this) {
                    shoppingList.sortByMyOrder();
                }
                return null;
            }

            @Override
            public void taskComplete(Void ret) {
                // The save and the notification both run after the sort, so listeners see the
                // sorted list.
                saveShoppingList();
                NotificationCenter.defaultCenter().postReceivedShoppingListNotification(ShoppingListManagerImpl.this,
                        shoppingList);
            }
        };
        sortByMyOrderTask.execute();
    }

    /**
     * Sends the list as XML in a PUT request with the store number and parses the returned store
     * sequence. The sequence is applied to the in-memory list in the background; completion then
     * saves and notifies, or posts a store sequence error.
     */
    @Override
    public synchronized void sortByStore(Store store) {

        AsyncTask<Response> task = new AsyncTask<Response>() {
            @Override
            public Response doInBackground() {

                Response response = null;
                try {
                    // Fetch the store sequence from the service
                    String shoppingListXML = shoppingList.toRESTXML();
                    StringEntity postEntity = new StringEntity(shoppingListXML);

                    UrlParameters parameters = new UrlParameters();
                    parameters.add("storeNo", store.getStoreID());

                    ConnectionTask task = new ConnectionPutTask(ConnectionTaskAction.PROVIDE_STORE_SEQUENCE, null,
                            parameters, postEntity);

                    response = connectionManager.performTask(task);

                    // Check the response success
                    if (response != null && response.isSuccessful()) {
                        // We have a proper response, so parse it to see if we got the proper result.
                        StoreSequenceParser parser = new StoreSequenceParser();
                        StoreSequenceResult storeSequenceResult = parser.parseResponse(response);
                        // Attaches the chosen store to the result, so the list can record which
                        // store it was sorted for.
                        storeSequenceResult.setStore(store);
                        shoppingList.processStoreSequence(storeSequenceResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in building, sending or parsing yields a null response, which
                    // the completion callback treats as failure.
                    response = null;
                }
                return response;
            }

            @Override
            public void taskComplete(Response response) {
                if (response != null && response.isSuccessful()) {
                    saveShoppingList();
                    NotificationCenter.defaultCenter().postReceivedShoppingListNotification(
                            ShoppingListManagerImpl.this, shoppingList);
                } else {
                    Log.e("Retrieving store sequence failed. StoreSequenceResult is null");
                    AppieError error = null;
                    try {
                        RestErrorXmlParser parser = new RestErrorXmlParser();
                        // Any exception from the error parser, or a null result, falls back to an
                        // empty error, so an error notification is always posted with its action
                        // set.
                        error = parser.parseResponse(response);
                    } catch (Exception e) {
                        error = new AppieError();
                        e.printStackTrace();
                    }
                    if (error == null) {
                        error = new AppieError();
                    }
                    error.setAction(ConnectionTaskAction.PROVIDE_STORE_SEQUENCE);
                    // The sender here is the anonymous task, while the success path passes the
                    // manager as sender.
                    NotificationCenter.defaultCenter().postReceivedStoreSequenceError(this, error);
                }
            }

        };
        task.execute();
    }

    @Override
    public boolean isLoadingShoppingList() {
        // Read without the lock; the add methods check it to decide whether to drop an add.
        return busyLoading;
    }

    @Override
    public boolean isSyncingShoppingList() {
        return busySyncing;
    }

    /**
     * Swaps two positions through the list and queues a save; the list must already be loaded.
     */
    @Override
    public synchronized void swapLines(int startPosition, final int endPosition) {
        shoppingList.swapItems(startPosition, endPosition);
        saveShoppingList();

    }

    /**
     * Waits for any load to finish, then, for each line whose bonus promotion has no end date or
     * ended before now, clears the bonus source on every product of that promotion. Example: an
     * end date one day ago clears the sources; one a day ahead leaves them.
     */
    @Override
    public synchronized void validateProductSLIs() {
        while (busyLoading) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        try {
            if (shoppingList != null) {
                int count = shoppingList.getTotalCount();
                Date currentDate = new Date();
                for (int i = 0; i < count; i++) {
                    ShoppingListLine sline = shoppingList.get(i);
                    // Null lines are skipped with a warning rather than stopping the scan.
                    if (sline == null) {
                        Log.w("validateProductSLIs->Somewhere (accidentally) a null ShoppingListLine is inserted");
                        continue;
                    }
                    BonusPromotion bonus = sline.getBonusPromotion();
                    if (bonus != null) {
                        Date endDate = bonus.getEndDate();
                        if (endDate == null || currentDate.after(endDate)) {
                            Log.d("BonusPromotion:" + bonus.getTitle() + " is expired");
                            List<Product> bonusProducts = bonus.getBonusProducts();
                            for (Product product : bonusProducts) {
                                product.setBonusSource(null);
                            }
                        }
                    }
                }
            } else {
                Log.e("Cannot validate Bonus Promotions on Shopping List");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a sync error right away when a load is running. Otherwise, under the lock, it starts
     * at most one sync: the flag is set and a began-syncing notification is posted before the
     * background task is started.
     */
    @Override
    public void synchronizeShoppingList() {
        if (busyLoading) {
            Log.d("Trying to synchronizeShoppingList on shoppingList while loading shoppingList");
            AppieError error = new AppieError();
            error.addErrorMessage(new AppieErrorMessage("EN",
                    "While loading shoppingList you cannot synchronize your shoppinglist"));
            NotificationCenter.defaultCenter().postReceivedSyncedShoppingListError(this, error);
        } else {
            // Only synchronized block if not updating
            synchronized (this) {
                if (!busySyncing) {
                    busySyncing = true;
                    NotificationCenter.defaultCenter().postBeganSyncingShoppingList(this);

                    AsyncTask<Response> syncShoppingListTask = new AsyncTask<Response>() {
                        @Override
                        public Response doInBackground() {
                            Response response = null;
                            try {
                                try {
                                    Log.i("Shopping list member ID: " + shoppingList.getMemberID()
                                            + ", current member ID: " + memberManager.getActiveMember().getMemberID());
                                    // A null member ID on the list counts as the same member, so
                                    // no reset happens.
                                    if (shoppingList.getMemberID() != null
                                            && !shoppingList.getMemberID().equals(
                                                    memberManager.getActiveMember().getMemberID())) {
                                        // This is a different member, so the shopping list should be synchronized from
                                        // beginning.
                                        // We thus clear the sync date (so will be from a very long time ago in the past
                                        // by setting it to 0) and clear the previously cached item IDs.
                                        shoppingList.setSyncDate(new Date(0));
                                        shoppingList.setUpdatedForAllLines(true);
                                        // Remove any item IDs as these are only valid for the previous member.
                                        shoppingList.removeItemIds();
                                    }
                                    // Builds the sync body after any member reset, so a new
                                    // member's request carries every line as updated and no old
                                    // item IDs.
                                    String xml = ShoppingListXMLBuilder.toSyncXml(shoppingList);

                                    // Sends the body as UTF-8 and marks its content encoding as
                                    // UTF-8.
                                    StringEntity shoppingListRequestEntity = new StringEntity(xml, "UTF-8");
                                    shoppingListRequestEntity.setContentEncoding("UTF-8");

                                    UrlParameters parameters = new UrlParameters();

                                    ConnectionTask task = new ConnectionPutTask(
                                            ConnectionTaskAction.SAVE_AND_SYNC_SHOPPINGLIST, null, parameters,
                                            shoppingListRequestEntity);
                                    response = connectionManager.performTask(task);

                                    // check the response success
                                    if (response != null && response.isSuccessful()) {
                                        // We have a proper response, so parse it to see if we got the proper result.
                                        SyncedShoppingListParser parser = new SyncedShoppingListParser(storeManager);
                                        // Keeps the current list so it can be restored if parsing
                                        // the synced response fails.
                                        ShoppingList temp = shoppingList;
                                        try {
                                            shoppingList = parser.parseResponse(response);
                                            // Records the active member on the new list, so the
                                            // next sync compares against that member.
                                            shoppingList.setMemberID(memberManager.getActiveMember().getMemberID());
                                        } catch (Exception e) {

                                            e.printStackTrace();
                                            shoppingList = temp;
                                        }
                                        // Runs the bonus check on the list held after parsing,
                                        // whether that is the new list or the restored one.
                                        checkTermsInBonus(shoppingList);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } finally {
                                // Clears the flag under the lock in every case, even after
                                // exceptions, so a later sync can start; it is cleared before the
                                // completion callback runs.
                                synchronized (ShoppingListManagerImpl.this) {
                                    busySyncing = false;
                                }
                            }
                            return response;
                        }

                        @Override
                        public void taskComplete(Response response) {
                            if (response != null && response.isSuccessful()) {
                                // Queues a save of the list now held, which after a successful
                                // parse is the new synced list.
                                saveShoppingList();
                                NotificationCenter.defaultCenter().postReceivedSyncedShoppingList(
                                        ShoppingListManagerImpl.this);
                            } else {
                                // A null response, a failed response or an error parser failure
                                // all end in one error notification with the sync action set.
                                AppieError error = null;
                                try {
                                    RestErrorXmlParser parser = new RestErrorXmlParser();
                                    error = parser.parseResponse(response);
                                } catch (AppieXMLDataException e) {
                                    error = new AppieError();
                                    e.printStackTrace();
                                }
                                if (error == null)
                                    error = new AppieError();
                                error.setAction(ConnectionTaskAction.SAVE_AND_SYNC_SHOPPINGLIST);

                                NotificationCenter.defaultCenter().postReceivedSyncedShoppingListError(
                                        ShoppingListManagerImpl.this, error);
                            }
                        }
                    };
                    syncShoppingListTask.execute();
                }
            }
        }
    }

    @Override
    public boolean hasShoppingList() {
        return shoppingList != null;
    }

    /**
     * Returns null when no list is loaded; no load is started.
     */
    @Override
    public ShoppingListLine getShoppingListLine(int position) {
        return shoppingList != null ? shoppingList.get(position) : null;
    }

    /**
     * Skipped while loading or syncing, and queues no save: the change stays in memory until the
     * next save.
     */
    @Override
    public synchronized void removeShoppingListItemFromShoppingListLine(int position) {
        if (!busyLoading && !busySyncing) {
            if (shoppingList != null) {
                ShoppingListLine line = shoppingList.get(position);
                line.removeShoppingListItem();
            }
        } else {
            Log.d("Trying to removeShoppingListItemFromShoppingListLine on shoppingList while loading or syncing shoppingList");
        }
    }

    /**
     * Skipped while loading or syncing, and queues no save, like the remove counterpart.
     */
    @Override
    public synchronized void addShoppingListItemToShoppingListLine(int position) {
        if (!busyLoading && !busySyncing) {
            if (shoppingList != null) {
                shoppingList.get(position).addShoppingListItem();
            }
        } else {
            Log.d("Trying to addShoppingListItemToShoppingListLine on shoppingList while loading or syncing shoppingList");
        }
    }

    /**
     * Skipped while loading or syncing; otherwise it removes the original line and then places the
     * new item at the given position, passing the removed line along, and queues a save.
     */
    @Override
    public synchronized void replaceShoppingListLine(int position, ShoppingListLine originalSLL, ShoppingListItem newSLI) {
        if (!busyLoading && !busySyncing) {
            if (shoppingList != null) {
                // Remove line to be replaced and and replace with alternative
                shoppingList.deleteLine(originalSLL);
                shoppingList.addItemOrLineToPosition(originalSLL, newSLI, position);
                saveShoppingList();
            }
        } else {
            Log.d("Trying to replaceShoppingListLine on shoppingList while loading or syncing shoppingList");
        }
    }

    /**
     * These getters read the field without loading; with no list they return 0, false, null, an
     * empty string, null and false.
     */
    @Override
    public int getShoppingListTotalCount() {
        return shoppingList != null ? shoppingList.getTotalCount() : 0;
    }

    @Override
    public boolean isSortedByMyOrder() {
        return shoppingList != null ? shoppingList.isSortedByMyOrder() : false;
    }

    @Override
    public Store getShoppingListStoreUsedForSorting() {
        return shoppingList != null ? shoppingList.getStoreUsedForSorting() : null;
    }

    @Override
    public String getShoppingListText() {
        return shoppingList != null ? shoppingList.getText() : "";
    }

    @Override
    public Date getLastSyncDate() {
        return shoppingList != null ? shoppingList.getSyncDate() : null;
    }

    @Override
    public boolean isShoppingListOutOfDate() {
        return shoppingList != null ? shoppingList.isOutOfDate() : false;
    }

    /**
     * Wraps one custom item in a list so it shares the batch bonus check path.
     */
    @Override
    public void checkTermInBonus(CustomSLI sli) {
        List<CustomSLI> terms = new ArrayList<CustomSLI>(1);
        terms.add(sli);
        checkTermsInBonus(terms);
    }

    /**
     * Collects the custom item of each line that has one; with none, no request is sent.
     */
    @Override
    public void checkTermsInBonus(ShoppingList shoppingList) {
        List<CustomSLI> terms = new ArrayList<CustomSLI>();
        for (ShoppingListLine sll : shoppingList.getLines()) {
            CustomSLI sli = sll.getCustomItemSLI();
            if (sli != null) {
                terms.add(sli);
            }
        }
        if (terms.size() > 0) {
            checkTermsInBonus(terms);
        }
    }

    /**
     * Sends one GET request holding every term's title as a repeated query parameter, plus the
     * member key when a member is active. The parsed booleans are matched to terms by position on
     * completion.
     */
    private synchronized void checkTermsInBonus(final List<CustomSLI> terms) {
        final ConnectionManager cMan = connectionManager;
        AsyncTask<List<Boolean>> checkTermsInBonusTask = new AsyncTask<List<Boolean>>() {

            @Override
            public List<Boolean> doInBackground() {

                List<Boolean> results = null;

                try {

                    UrlParameters urlParameters = new UrlParameters();
                    for (CustomSLI sli : terms) {
                        // Order matters: result i is applied to term i.
                        urlParameters.add(PARAM_QUERY, sli.getTitle());
                    }
                    if (memberManager.getActiveMember() != null) {
                        urlParameters.add(PARAM_MEMBER_KEY, memberManager.getActiveMember().getMemberID());
                    }

                    ConnectionTask task = new ConnectionGetTask(ConnectionTaskAction.TERMS_BONUS_CHECK, urlParameters);
                    Response response = cMan.performTask(task);

                    if (response != null && response.isSuccessful()) {

                        BonusCheckXmlParser bonusCheckParser = new BonusCheckXmlParser();
                        results = bonusCheckParser.parseResponse(response);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure gives a null result, which the completion callback ignores.
                    results = null;
                }
                return results;
            }

            @Override
            public void taskComplete(List<Boolean> result) {
                // Results are applied only when their count equals the term count. Example: 3
                // terms and 2 results change nothing and post nothing.
                if (result != null && result.size() == terms.size()) {
                    int size = result.size();
                    for (int i = 0; i < size; i++) {
                        boolean inBonus = result.get(i);
                        terms.get(i).setInBonus(inBonus);
                        // Posted inside the loop, so three terms produce three finished-checking
                        // notifications.
                        NotificationCenter.defaultCenter().postFinishedCheckingTermsInBonus(
                                ShoppingListManagerImpl.this);
                    }
                }
            }
        };

        checkTermsInBonusTask.execute();
    }

}
