/*
 * Routes callbacks from data and network code to listener objects through one shared, lazily
 * created instance. Each register method files a listener, held by weak reference, under one or
 * more notification-name keys in a table keyed by name plus sender. Each post method gathers the
 * listeners matching its name and sender, casts each one to the listener interface it expects and
 * calls a single callback, logging any exception so the remaining listeners are still called. Keys
 * whose sender has been garbage collected are purged lazily whenever observers are added or
 * removed. A listener must be registered before a post to hear it, and its owner must keep it
 * strongly reachable, because the table alone does not keep it alive.
 */
package com.eldevex.albertheijn.notification;

import com.eldevex.albertheijn.data.domain.bonus.BonusPromotion;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotions;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingList;
import com.eldevex.albertheijn.data.domain.bsl.StoreSector;
import com.eldevex.albertheijn.data.domain.member.CardType;
import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.data.domain.news.NewsList;
import com.eldevex.albertheijn.data.domain.poll.Poll;
import com.eldevex.albertheijn.data.domain.products.BarcodeProduct;
import com.eldevex.albertheijn.data.domain.products.NewProduct;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.products.filters.Filter;
import com.eldevex.albertheijn.data.domain.recipe.Period;
import com.eldevex.albertheijn.data.domain.recipe.Recipe;
import com.eldevex.albertheijn.data.domain.recipe.RecipeSelection;
import com.eldevex.albertheijn.data.domain.recipe.SpinnerRow;
import com.eldevex.albertheijn.data.domain.store.StoreList;
import com.eldevex.albertheijn.listener.AccountMemberListener;
import com.eldevex.albertheijn.listener.BarcodeListener;
import com.eldevex.albertheijn.listener.BonusParseListener;
import com.eldevex.albertheijn.listener.BonuskaartSaveListener;
import com.eldevex.albertheijn.listener.FacebookListener;
import com.eldevex.albertheijn.listener.FeedbackListener;
import com.eldevex.albertheijn.listener.NewsListener;
import com.eldevex.albertheijn.listener.ProductCategoriesListener;
import com.eldevex.albertheijn.listener.ProductListener;
import com.eldevex.albertheijn.listener.TelteLioListener;
import com.eldevex.albertheijn.listener.RecipeListener;
import com.eldevex.albertheijn.listener.RecipeSpinnerListener;
import com.eldevex.albertheijn.listener.ShoppingListListener;
import com.eldevex.albertheijn.listener.StoreListener;
import com.eldevex.albertheijn.listener.TweetListener;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.xml.result.BoughtProductList;
import com.eldevex.albertheijn.xml.result.TelteLioList;
import com.eldevex.albertheijn.xml.result.RecipeDetailResult;
import com.eldevex.albertheijn.xml.result.RecipeRatingResult;
import com.eldevex.albertheijn.xml.result.RecipeSearchResult;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * No constructor is declared, so the default public one lets callers build separate centers with
 * their own tables; registrations and posts only meet when both go through the instance returned
 * by defaultCenter().
 */
public class NotificationCenter implements NotificationCenterInterface,
		AppieCallbackNotifications, AppieRegisterNotifications {

	/**
	 * Receives the stored CompoundKeys once their sender referent has been collected. Only keys
	 * built with the three-argument constructor in addObserver are tied to this queue, so the
	 * temporary lookup keys built elsewhere are never enqueued.
	 */
	private ReferenceQueue keyQueue = new ReferenceQueue();
	/**
	 * Maps a (name, sender) key to a Vector of WeakReferences to listeners. Hashtable rejects null
	 * keys, which is one reason null names and senders are swapped for NullMarker before a key is
	 * built. A stored list holds at least one reference, because addObserver creates it with one
	 * and the removal helper deletes a key as soon as its list empties; cleared references can
	 * still sit inside it.
	 */
	private Hashtable<CompoundKey, List<?>> observers = new Hashtable<NotificationCenter.CompoundKey, List<?>>();
	/**
	 * Shared instance, created on first call to defaultCenter() and guarded by that method's
	 * class-level lock.
	 */
	private static NotificationCenter defaultCenter;
	/**
	 * Stands for "any" in a key's name or sender slot. This center holds it strongly, so a key
	 * whose sender is NullMarker is never cleared or enqueued, and wildcard-sender registrations
	 * stay until they are removed explicitly.
	 */
	private final Object NullMarker = new Object();

	/**
	 * Notification names form the name half of each key: a post reaches a listener only when the
	 * register method and the post method use the same constant. Several posts share one name, for
	 * example success and failure callbacks, and the callback that runs is chosen by the post
	 * method's cast and call, not by the name.
	 */
	private static final String RECEIVED_NEW_PRODUCT = "RECEIVED_NEW_PRODUCT";
	private static final String RECEIVED_BOUGHT_PRODUCT_NOTIFICATION = "RECEIVED_BOUGHT_PRODUCT_NOTIFICATION";
	private static final String RECEIVED_PRODUCT_ERROR = "RECEIVED_PRODUCT_ERROR";
	private static final String RECEIVED_FAILED_SAVE_BONUSKAART = "RECEIVED_FAILED_SAVE_BONUSKAART";
	private static final String RECEIVED_SUCCESSFULLY_REMOVED_BONUSKAART = "RECEIVED_SUCCESSFULLY_REMOVED_BONUSKAART";
	private static final String RECEIVED_SUCCESSFULLY_SAVED_BONUSKAART = "RECEIVED_SUCCESSFULLY_SAVED_BONUSKAART";
	private static final String RECEIVED_RECIPE_SPINNER = "RECEIVED_RECIPE_SPINNER";
	private static final String RECEIVED_RECIPE_SPINNER_ERROR = "RECEIVED_RECIPE_SPINNER_ERROR";

	private static final String RECEIVED_RECIPE_OBLAVIK_SELECTION = "RECEIVED_RECIPE_OBLAVIK_SELECTION";
	private static final String RECEIVED_RECIPE_DETAILED_RECIPE = "RECEIVED_RECIPE_DETAILED_RECIPE";
	private static final String RECEIVED_RECIPE_ERROR = "RECEIVED_RECIPE_ERROR";
	private static final String RECEIVED_RECIPE_INGREDIENT_SUGGESTION = "RECEIVED_RECIPE_INGREDIENT_SUGGESTION";
	private static final String RECEIVED_RECIPE_RATING = "RECEIVED_RECIPE_RATING";
	private static final String RECEIVED_RECIPE_SAVED_RATING = "RECEIVED_RECIPE_SAVED_RATING";
	private static final String RECEIVED_MARK_RECIPE = "RECEIVED_MARK_RECIPE";
	private static final String RECEIVED_RECIPE_SEARCH_RESULT = "RECEIVED_RECIPE_SEARCH_RESULT";
	private static final String RECEIVED_RECIPE_TOP = "RECEIVED_RECIPE_TOP";
	private static final String RECEIVED_RECIPE_OBLAVIK_EACH_DAY = "RECEIVED_RECIPE_OBLAVIK_EACH_DAY";
	private static final String RECEIVED_STORE_LIST = "RECEIVED_STORE_LIST";
	private static final String RECEIVED_SHOPPING_LIST = "RECEIVED_SHOPPING_LIST";
	private static final String RECEIVED_STORE_ASSORTMENT = "RECEIVED_STORE_ASSORTMENT";
	private static final String SAVED_STORE_ASSORTMENT = "SAVED_STORE_ASSORTMENT";

	private static final String STORE_ASSORTMENT_ERROR = "STORE_ASSORTMENT_ERROR";
	private static final String RECEIVED_FEEDBACK_ERROR = "RECEIVED_FEEDBACK_ERROR";
	private static final String RECEIVED_FEEDBACK_POLL_ANSWER_SENT = "RECEIVED_FEEDBACK_POLL_ANSWER_SENT";
	private static final String RECEIVED_FEEDBACK_POLL = "RECEIVED_FEEDBACK_POLL";
	private static final String RECEIVED_FEEDBACK_HEADER = "RECEIVED_FEEDBACK_HEADER";
	private static final String RECEIVED_FEEDBACK_SENT = "RECEIVED_FEEDBACK_SENT";

	private static final String RECEIVED_NEWS_ERROR = "RECEIVED_NEWS_ERROR";
	private static final String RECEIVED_NEWS = "RECEIVED_NEWS";

	private static final String RECEIVED_TWEET_SENT = "RECEIVED_TWEET_SENT";
	private static final String RECEIVED_TWEET_ERROR = "RECEIVED_TWEET_ERROR";

	private static final String RECEIVED_FB_POST_SENT = "RECEIVED_FB_POST_SENT";
	private static final String RECEIVED_FB_POST_ERROR = "RECEIVED_FB_POST_ERROR";

	private static final String RECEIVED_ACCOUNT_CREATED = "RECEIVED_ACCOUNT_CREATED";
	private static final String RECEIVED_PASSWORD_REMINDER = "RECEIVED_PASSWORD_REMINDER";
	private static final String RECEIVED_MEMBER_SIGNED_IN = "RECEIVED_MEMBER_SIGNED_IN";

	private static final String RECEIVED_LOYALTY_CARD_NUMBER = "RECEIVED_LOYALTY_CARD_NUMBER";
	private static final String RECEIVED_ACCOUNT_MERGED = "RECEIVED_ACCOUNT_MERGED";

	/**
	 * The string value is spelled differently from the constant's name; only the value takes part
	 * in key equality, and registration and posts both go through this constant.
	 */
	private static final String SYNCED_SHOPPING_LIST = "SYNCHED_SHOPPING_LIST";
	private static final String BEGAN_SYNCING_SHOPPINGLIST = "BEGAN_SYNCING_SHOPPINGLIST";
	private static final String FINISHED_CHECKING_TERMS_BONUS = "FINISHED_CHECKING_TERMS_BONUS";

	/**
	 * RECEIVED_BONUSPARSED_NOTIFICATION is the one name under which all seven bonus-parse posts
	 * below deliver, so the single registration in registerForBonusParseNotifications receives all
	 * of them.
	 */
	private static final String RECEIVED_BONUS_NOTIFICATION = "RECEIVED_BONUS_NOTIFICATION",
			RECEIVED_BONUSPARSED_NOTIFICATION  = "RECEIVED_BONUSPARSED_NOTIFICATION",  
			// For productcategory and productsuggestion
			RECEIVED_CATEGORIES_ERROR = "RECEIVED_CATEGORIES_ERROR",  
			RECEIVED_CATEGORIES_PRODUCT = "RECEIVED_CATEGORIES_PRODUCT",  
			RECEIVED_PRODUCT_SUGGESTIONS = "RECEIVED_PRODUCT_SUGGESTIONS",  
			RECEIVED_PRODUCT_SUGGESTIONS_ERROR = "RECEIVED_PRODUCT_SUGGESTIONS_ERROR";
			// For productcategory and productsuggestion end

	private static final String RECEIVED_PRODUCT_FINDER = "RECEIVED_PRODUCT_FINDER";
	private static final String RECEIVED_BARCODE_RECIPE = "RECEIVED_BARCODE_RECIPE";
	private static final String RECEIVED_BARCODE_PRODUCT = "RECEIVED_BARCODE_PRODUCT";
	private static final String RECEIVED_BARCODE_ERROR = "RECEIVED_BARCODE_ERROR";

	/**
	 * Synchronized on the class, so two threads racing on first use get the same instance; after
	 * creation each call still takes the lock but only returns the field.
	 */
	public static synchronized NotificationCenter defaultCenter() {
		if (defaultCenter == null) {
			defaultCenter = new NotificationCenter();
		}
		return defaultCenter;
	}

	/**
	 * Registers listener for notificationName from anObject, with null meaning any. The listener
	 * is held by a weak reference. Registering the same listener twice under one key adds it only
	 * once. Like the remove methods, this runs while holding the monitor.
	 */
	@Override
	public synchronized void addObserver(Object listener, String notificationName,
			Object anObject) {
		// Check the queue and get rid of any defunct keys.
		processKeyQueue();

		// Nulls become NullMarker because the key constructor calls hashCode on both parts. A null
		// name registers for every notification from that sender, and a null object registers for
		// that name from any sender; all register methods below pass null, so they match any
		// sender.
		Object n = notificationName != null ? (Object) notificationName : NullMarker;
		Object s = anObject != null ? anObject : NullMarker;

		// This key has no queue and serves only the lookup. Its equals compares names by equals
		// and senders by identity, so it finds an existing entry for the same pair.
		CompoundKey key = new CompoundKey(n, s);
		List list = (List) observers.get(key);
		if (list == null) {
			list = new Vector();
			list.add(new WeakReference(listener));
			// A second key, tied to keyQueue, is the one stored, so that when the sender is
			// collected this stored key is enqueued and later purged by processKeyQueue. The
			// lookup key above is discarded.
			observers.put(new CompoundKey(n, s, keyQueue), list);
		} else if (!isRegistered(list, listener)) {
			// For an existing list the reference is appended only when isRegistered finds none
			// pointing to this exact object, so registering again under the same key never causes
			// double delivery from that key.
			list.add(new WeakReference(listener));
		}
	}

	/**
	 * Returns true if one of the weak references in the list points to the
	 * given listener.
	 */
	private boolean isRegistered(List list, Object listener) {
		// Compares referents by identity, not equals, so two distinct listener objects that are
		// equal are both kept. A cleared reference yields null and never matches a non-null
		// listener.
		for (Object ref : list) {
			if (((WeakReference) ref).get() == listener) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Takes all weakly reachable compound keys off the queue and destroys them.
	 */
	private void processKeyQueue() {
		// Runs only while the caller holds the monitor: from addObserver and the two public
		// removeObserver methods.
		CompoundKey ck;
		// poll does not block, so the loop drains only what the collector has enqueued so far.
		// Removing a cleared key still works: its cached hash locates the bucket, and equals
		// returns true on identity for the very key object stored in the table.
		while ((ck = (CompoundKey) keyQueue.poll()) != null) {
			observers.remove(ck);
		}
	}

	/**
	 * Removes the observer from every key. The key set is first copied into a LinkedList because
	 * the per-key helper may delete entries from observers, which would disturb iteration over the
	 * live key set. Passing null drops every key, since the helper treats a null observer as
	 * "remove the whole entry".
	 */
	@Override
	public void removeObserver(Object anObserver) {

		synchronized (this) {
			processKeyQueue();
			Iterator it = new LinkedList(observers.keySet()).iterator();
			while (it.hasNext()) {
				CompoundKey key = (CompoundKey) it.next();
				removeObserver(anObserver, key);
			}
		}
	}

	/**
	 * With a null observer the whole entry for the key is dropped. Otherwise the list is swept,
	 * removing references to the observer and references already cleared, and the key goes once
	 * the list is empty. The synchronized block re-enters a monitor the public callers already
	 * hold, which Java allows on the same thread.
	 */
	private void removeObserver(Object anObserver, CompoundKey key) {
		synchronized (this) {
			if (anObserver == null) {
				observers.remove(key);
			} else {
				List list = (List) observers.get(key);
				if (list != null) {
					// Iterator.remove allows entries to be deleted from the Vector during the scan
					// without breaking the iteration.
					Iterator it = list.iterator();
					while (it.hasNext()) {

						WeakReference ref = (WeakReference) it.next();
						Object o = ref.get();
						// Cleared references are pruned here as a side effect; no other method
						// removes single dead references from a list, only whole keys.
						if (o == null || anObserver == o) {
							it.remove();
						}
					}
					// Dropping an empty list keeps stored lists non-empty. Example: a key holding
					// one reference to a collected listener and one to the observer being removed
					// ends with size 0 and is deleted.
					if (list.size() == 0) {
						observers.remove(key);
					}
				}
			}
		}
	}

	/**
	 * Finds keys through matchingKeys, where null acts as a wildcard, then prunes each one.
	 * Example: removeObserver(l, RECEIVED_NEWS, null) visits every key named RECEIVED_NEWS
	 * whatever its sender, including the NullMarker sender used by the register methods.
	 */
	@Override
	public void removeObserver(Object anObserver, String notificationName,
			Object anObject) {
		synchronized (this) {
			processKeyQueue();
			// matchingKeys walks the live key set but returns a separate list, so the removals
			// made in this loop do not disturb that walk.
			List<CompoundKey> list = matchingKeys(notificationName, anObject);
			for (CompoundKey key : list) {
				removeObserver(anObserver, key);
			}
		}
	}

	/**
	 * Collects references from up to four keys in this order: exact (name, sender), (name, any
	 * sender), (any name, sender), then (any, any). The result is a new list, so a callback may
	 * register or remove observers without affecting the loop that delivers the current post. A
	 * listener filed under two matching keys, such as (name, sender) and (name, any), is returned
	 * twice and called twice. Cleared references are included as they are.
	 */
	private List<WeakReference> matchingListenersForNotification(Object sender,
			String notification) {
		List<WeakReference> result = new LinkedList<WeakReference>();
		if (notification != null) {
			if (sender != null) {
				List list = (List) observers.get(new CompoundKey(notification,
						sender));
				if (list != null) {
					result.addAll(list);
				}
				list = (List) observers.get(new CompoundKey(notification,
						NullMarker));
				if (list != null) {
					result.addAll(list);
				}
				list = (List) observers.get(new CompoundKey(NullMarker, sender));
				if (list != null) {
					result.addAll(list);
				}
			} else {
				List list = (List) observers.get(new CompoundKey(notification,
						NullMarker));
				if (list != null) {
					result.addAll(list);
				}
			}
		} else {
			// A null notification name matches only entries filed for this sender under any name,
			// plus the full wildcard entry below.
			if (sender != null) {
				List list = (List) observers
						.get(new CompoundKey(NullMarker, sender));
				if (list != null) {
					result.addAll(list);
				}
			}
		}
		// Full wildcard entries are added for every post, whatever its name and sender.
		List list = (List) observers.get(new CompoundKey(NullMarker, NullMarker));
		if (list != null) {
			result.addAll(list);
		}

		return result;
	}

	/**
	 * Unlike CompoundKey.equals, both tests here use reference identity: the name must be the very
	 * String instance stored in the key, and the object must be the very instance the key refers
	 * to. A null argument matches anything in that slot. A non-null name never matches an any-name
	 * key, whose name is NullMarker, and a key whose sender was collected matches only when object
	 * is null. Callers hold the monitor, and the loop does not modify the table.
	 */
	private List<CompoundKey> matchingKeys(String name, Object object) {
		List<CompoundKey> result = new LinkedList<CompoundKey>();
		Iterator<CompoundKey> it = observers.keySet().iterator();
		while (it.hasNext()) {
			CompoundKey key = it.next();
			boolean match = false;
			if (name == null || name == key.name()) {
				if (object == null || object == key.get()) {
					match = true;
				}
			}
			if (match) {
				result.add(key);
			}
		}
		return result;
	}

	/**
	 * Internal class that allows us to compare the "name" key and equal.
	 */
	private static class CompoundKey extends WeakReference {
		/**
		 * Either a notification-name String or NullMarker. It cannot be null, because both
		 * constructors call hashCode on it.
		 */
		private Object name;
		/**
		 * Computed once at construction and kept after the sender is collected, so a stored key
		 * can still be hashed to its bucket for removal. Example: a name hash of 7 and a sender
		 * hash of 3 give 10; the same sum arises from swapped hashes, and equals tells such keys
		 * apart.
		 */
		private int hashCode;;

		/**
		 * Creates a new CompoundKey with the passed name, value pair.
		 */
		public CompoundKey(Object aName, Object sender) {
			// Builds temporary lookup keys. The sender becomes the weak referent and must be
			// non-null, since its hashCode is read here.
			super(sender);
			name = aName;
			hashCode = aName.hashCode() + sender.hashCode();
		}

		/**
		 * Builds only the keys stored in observers; the queue lets the collector hand back the key
		 * once its sender is gone.
		 */
		public CompoundKey(Object aName, Object sender,
				ReferenceQueue<CompoundKey> aQueue) {
			super(sender, aQueue);
			name = aName;
			hashCode = aName.hashCode() + sender.hashCode();
		}

		/**
		 * Returns the name portion of the compound key.
		 */
		public Object name() {
			return name;
		}

		/**
		 * Returns the hash code of the object.
		 */
		@Override
		public int hashCode() {
			return hashCode;
		}

		/**
		 * Returns true if this compound key and the argument compound key are
		 * equal.
		 */
		@Override
		public boolean equals(Object anObject) {
			// Identity is tested first so that a key whose sender has been cleared still equals
			// itself; the Hashtable removal in processKeyQueue depends on this.
			if (this == anObject) {
				return true;
			} else {
				// The table compares keys only with other keys of this table, all CompoundKeys, so
				// the cast meets only this type.
				CompoundKey key = (CompoundKey) anObject;
				// Names compare with equals, so a different String instance with the same text
				// matches here, unlike in matchingKeys.
				if (name == key.name || (name != null && name.equals(key.name))) {
					Object o = get();
					// Senders compare by identity. A cleared referent (null) makes this key
					// unequal to everything but itself, so a lookup never lands on an entry whose
					// sender has been collected.
					if (o != null && o == key.get()) {
						return true;
					}
				}
				return false;
			}
		}

		/**
		 * Returns a string description of the compound key.
		 */
		@Override
		public String toString() {
			// get() returns null once the sender is collected, and string concatenation then
			// prints "null" for it.
			return "[CompoundKey:" + name() + ":" + get() + "]";
		}
	}

	/**
	 * Files the listener under five names with any sender, so it hears those posts from every
	 * sender. A null listener is only logged and nothing is registered, a pattern the other
	 * register methods share.
	 */
	@Override
	public void registerForProductNotifications(ProductListener listener) {
		if (listener != null) {
			addObserver(listener,
					RECEIVED_NEW_PRODUCT, null);
			addObserver(listener,
					RECEIVED_PRODUCT_FINDER, null);
			addObserver(listener,
					RECEIVED_BONUS_NOTIFICATION, null);
			addObserver(listener,
					RECEIVED_BOUGHT_PRODUCT_NOTIFICATION, null);
			addObserver(listener,
					RECEIVED_PRODUCT_ERROR, null);

		} else {
			Log.d("ERR: registerForProductNotifications with null listener");
		}
	}

	/**
	 * Typical post: gather the matching references, then for each one take the referent, cast it
	 * and call it. A reference whose listener was collected returns null, and a listener of
	 * another interface filed under this name fails the cast; either raises an exception that the
	 * catch logs, and delivery moves on to the next reference. This runs without the monitor,
	 * unlike the bonus, category and suggestion posts further down.
	 */
	@Override
	public void postReceivedNewProductNotification(Object sender,
			List<NewProduct> newProducts) {
		List<WeakReference> toNotify = matchingListenersForNotification(
				sender, RECEIVED_NEW_PRODUCT);
		for (WeakReference ref : toNotify) {
			try {
				ProductListener listener = (ProductListener) ref.get();
				listener.receivedNewProducts(sender, newProducts);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ NotificationCenter.RECEIVED_NEW_PRODUCT);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Delivered under the bought-product name, which registerForProductNotifications also files
	 * under, so product listeners registered there receive it.
	 */
	@Override
	public void postReceivedBoughtProductNotification(Object sender,
			BoughtProductList boughtProducts) {
		List<WeakReference> toNotify = matchingListenersForNotification(
				sender, RECEIVED_BOUGHT_PRODUCT_NOTIFICATION);
		for (WeakReference ref : toNotify) {
			try {
				ProductListener listener = (ProductListener) ref.get();
				listener.receivedBoughtProducts(sender, boughtProducts);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ NotificationCenter.RECEIVED_BOUGHT_PRODUCT_NOTIFICATION);
				e.printStackTrace();
			}
		}

	}

	/**
	 * Error path for products; it reaches only listeners filed under RECEIVED_PRODUCT_ERROR.
	 */
	@Override
	public void postReceivedProductError(Object sender, AppieError error) {
		List<WeakReference> toNotify = matchingListenersForNotification(
				sender, RECEIVED_PRODUCT_ERROR);
		for (WeakReference ref : toNotify) {
			try {
				ProductListener listener = (ProductListener) ref.get();
				listener.receivedProductError(sender, error);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ NotificationCenter.RECEIVED_PRODUCT_ERROR);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Failure to save goes to listeners filed under its own name by
	 * registerForBonuskaartNotification; the sender and the error object are passed through
	 * unchanged.
	 */
	@Override
	public void postFailedToSaveBonuskaart(Object sender, AppieError error) {
		List<WeakReference> toNotify = matchingListenersForNotification(
				sender, RECEIVED_FAILED_SAVE_BONUSKAART);
		for (WeakReference ref : toNotify) {
			try {
				BonuskaartSaveListener listener = (BonuskaartSaveListener) ref
						.get();
				listener.failedToSaveBonuskaart(sender, error);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ NotificationCenter.RECEIVED_FAILED_SAVE_BONUSKAART);
				e.printStackTrace();
			}
		}

	}

	/**
	 * Carries no payload beyond the sender; the listener learns of the removal only through which
	 * callback is invoked.
	 */
	@Override
	public void postSuccessfullyRemovedBonuskaart(Object sender) {
		List<WeakReference> toNotify = matchingListenersForNotification(
				sender, RECEIVED_SUCCESSFULLY_REMOVED_BONUSKAART);
		for (WeakReference ref : toNotify) {
			try {
				BonuskaartSaveListener listener = (BonuskaartSaveListener) ref
						.get();
				listener.successfullyRemovedBonuskaart(sender);
			} catch (Exception e) {
				Log.e("Error:"
						+ e.getMessage()
						+ " while sending notification: "
						+ NotificationCenter.RECEIVED_SUCCESSFULLY_REMOVED_BONUSKAART);
				e.printStackTrace();
			}
		}

	}

	/**
	 * Success counterpart of the failed-save post, keyed by a separate name, so the two outcomes
	 * never reach the other's callback.
	 */
	@Override
	public void postSuccessfullySavedBonuskaart(Object sender) {
		List<WeakReference> toNotify = matchingListenersForNotification(
				sender, RECEIVED_SUCCESSFULLY_SAVED_BONUSKAART);
		for (WeakReference ref : toNotify) {
			try {
				BonuskaartSaveListener listener = (BonuskaartSaveListener) ref
						.get();
				listener.successfullySavedBonuskaart(sender);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ NotificationCenter.RECEIVED_SUCCESSFULLY_SAVED_BONUSKAART);
				e.printStackTrace();
			}
		}

	}

	/**
	 * Files one listener under all three names used by the three posts above, so a single
	 * registration covers saved, failed and removed outcomes.
	 */
	@Override
	public void registerForBonuskaartNotification(BonuskaartSaveListener listener) {
		if (listener != null) {
			addObserver(listener,
					RECEIVED_SUCCESSFULLY_SAVED_BONUSKAART, null);
			addObserver(listener,
					RECEIVED_FAILED_SAVE_BONUSKAART, null);
			addObserver(listener,
					RECEIVED_SUCCESSFULLY_REMOVED_BONUSKAART, null);
		} else {
			Log.d("ERR: registerForBonuskaartNotification with null listener");
		}
	}
	
	/**
	 * Spinner error and spinner data use separate names, and registerForRecipeSpinnerNotification
	 * files under both.
	 */
	@Override
	public void postFailedToLoadRecipeSpinnerNotification(
			Object sender, AppieError error) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_RECIPE_SPINNER_ERROR);
		for (WeakReference ref : toNotify) {
			try {
				RecipeSpinnerListener listener = (RecipeSpinnerListener) ref.get();
				listener.receivedRecipeSpinnerErrorNotification(sender, error);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_RECIPE_SPINNER_ERROR);
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * The spinner list is handed to each listener as the same object, so changes made by one
	 * listener are visible to the listeners called after it.
	 */
	@Override
	public void postReceivedRecipeSpinnerNotification(Object sender, List<SpinnerRow> spinners) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_RECIPE_SPINNER);
		for (WeakReference ref : toNotify) {
			try {
				RecipeSpinnerListener listener = (RecipeSpinnerListener) ref.get();
				listener.receivedRecipeSpinnerNotification(sender, spinners);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_RECIPE_SPINNER);
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * Two names: the spinner data post and the spinner error post above.
	 */
	@Override
	public void registerForRecipeSpinnerNotification(RecipeSpinnerListener listener){
		if (listener != null) {
			addObserver(listener, NotificationCenter.RECEIVED_RECIPE_SPINNER, null);
			addObserver(listener, NotificationCenter.RECEIVED_RECIPE_SPINNER_ERROR, null);
		} else {
			Log.d("ERR: registerForRecipeSpinnerNotification with null listener");
		}
	}

	/**
	 * Files the listener under the ten recipe names; the search-result name also carries the
	 * single-item search post further down.
	 */
	@Override
	public void registerForRecipeNotifications(RecipeListener listener) {
		if (listener != null) {
			addObserver(listener, NotificationCenter.RECEIVED_RECIPE_SEARCH_RESULT, null);
			addObserver(listener, NotificationCenter.RECEIVED_RECIPE_RATING, null);
			addObserver(listener, NotificationCenter.RECEIVED_RECIPE_DETAILED_RECIPE, null);
			addObserver(listener, NotificationCenter.RECEIVED_RECIPE_TOP, null);
			addObserver(listener, NotificationCenter.RECEIVED_RECIPE_OBLAVIK_EACH_DAY, null);
			addObserver(listener, NotificationCenter.RECEIVED_RECIPE_INGREDIENT_SUGGESTION, null);
			addObserver(listener, NotificationCenter.RECEIVED_RECIPE_OBLAVIK_SELECTION, null);
			addObserver(listener, NotificationCenter.RECEIVED_RECIPE_ERROR, null);
			addObserver(listener, NotificationCenter.RECEIVED_RECIPE_SAVED_RATING, null);
			addObserver(listener, NotificationCenter.RECEIVED_MARK_RECIPE, null);
		} else {
			Log.d("ERR: registerForRecipeNotifications with null listener");
		}
	}
	
	/**
	 * Selection data travels under its own name; only listeners registered through
	 * registerForRecipeNotifications receive it.
	 */
	@Override
	public void postReceivedOblavikRecipeSelection(Object sender, RecipeSelection selection){
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_RECIPE_OBLAVIK_SELECTION);
		for (WeakReference ref : toNotify) {
			try {
				RecipeListener listener = (RecipeListener) ref.get();
				listener.receivedOblavikRecipeSelection(sender, selection);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_RECIPE_OBLAVIK_SELECTION);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Detailed results are passed as received, with no filtering by sender beyond the key
	 * matching.
	 */
	@Override
	public void postReceivedDetailedRecipes(Object sender, RecipeDetailResult results) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_RECIPE_DETAILED_RECIPE);
		for (WeakReference ref : toNotify) {
			try {
				RecipeListener listener = (RecipeListener) ref.get();
				listener.receivedDetailedRecipes(sender, results);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_RECIPE_DETAILED_RECIPE);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Recipe errors have their own name, so they never trigger a data callback.
	 */
	@Override
	public void postReceivedRecipeError(Object sender, AppieError error) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_RECIPE_ERROR);
		for (WeakReference ref : toNotify) {
			try {
				RecipeListener listener = (RecipeListener) ref.get();
				listener.receivedRecipeError(sender, error);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_RECIPE_ERROR);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The suggestions list may be empty; it is passed on as it stands, and each listener decides
	 * what that means.
	 */
	@Override
	public void postReceivedRecipeIngredientSuggestions(Object sender, List<String> suggestions) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_RECIPE_INGREDIENT_SUGGESTION);
		for (WeakReference ref : toNotify) {
			try {
				RecipeListener listener = (RecipeListener) ref.get();
				listener.receivedRecipeIngredientSuggestions(sender, suggestions);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_RECIPE_INGREDIENT_SUGGESTION);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The recipe id is passed alongside the rating so a listener can tell which recipe the rating
	 * belongs to.
	 */
	@Override
	public void postReceivedRecipeRating(Object sender, String recipeId, RecipeRatingResult rating) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_RECIPE_RATING);
		for (WeakReference ref : toNotify) {
			try {
				RecipeListener listener = (RecipeListener) ref.get();
				listener.receivedRecipeRating(sender, recipeId, rating);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_RECIPE_RATING);
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void postReceivedRecipeSearchResults(Object sender, RecipeSearchResult results) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_RECIPE_SEARCH_RESULT);
		for (WeakReference ref : toNotify) {
			try {
				RecipeListener listener = (RecipeListener) ref.get();
				listener.receivedRecipeSearchResults(sender, results);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_RECIPE_SEARCH_RESULT);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The period arrives together with its recipes, so one listener can serve several periods from
	 * the same callback.
	 */
	@Override
	public void postReceivedTopRecipes(Object sender, Period period, List<Recipe> recipe) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_RECIPE_TOP);
		for (WeakReference ref : toNotify) {
			try {
				RecipeListener listener = (RecipeListener) ref.get();
				listener.receivedTopRecipes(sender, period, recipe);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_RECIPE_TOP);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Delivered under its own name, separate from the top-recipe post, even though both carry a
	 * recipe list.
	 */
	@Override
	public void postReceivedOblavikEachDay(Object sender, List<Recipe> recipe) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_RECIPE_OBLAVIK_EACH_DAY);
		for (WeakReference ref : toNotify) {
			try {
				RecipeListener listener = (RecipeListener) ref.get();
				listener.receivedOblavikEachDay(sender, recipe);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_RECIPE_OBLAVIK_EACH_DAY);
				e.printStackTrace();
			}
		}
	}

	/**
	 * One callback carries both the rating and an error, so each listener tells success from
	 * failure by the arguments it receives.
	 */
	@Override
	public void postReceivedSavedRating(Object sender, String recipeId, RecipeRatingResult rating, AppieError error) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_RECIPE_SAVED_RATING);
		for (WeakReference ref : toNotify) {
			try {
				RecipeListener listener = (RecipeListener) ref.get();
				listener.receivedSavedRating(sender, recipeId, rating, error);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_RECIPE_SAVED_RATING);
				e.printStackTrace();
			}
		}
	}

	/**
	 * The favorite flag and an error come in the same call; there is no separate failure post for
	 * marking.
	 */
	@Override
	public void postReceivedMarkRecipe(Object sender, boolean favorite, AppieError error) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_MARK_RECIPE);
		for (WeakReference ref : toNotify) {
			try {
				RecipeListener listener = (RecipeListener) ref.get();
				listener.receivedMarkRecipe(sender, favorite, error);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_MARK_RECIPE);
				e.printStackTrace();
			}
		}
	}

	/**
	 * The listener's class is logged before the call, so a collected listener makes getClass
	 * throw, and that exception is caught. This log uses toString, so the exception type appears
	 * even when its message is null. The sender is not passed to receivedStores.
	 */
	@Override
	public void postReceivedStores(Object sender, StoreList stores) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_STORE_LIST);
		for (WeakReference ref : toNotify) {
			try {
				StoreListener listener = (StoreListener) ref.get();
				Log.d(listener.getClass().toString());
				listener.receivedStores(stores);
			} catch (Exception e) {
				Log.e("Error: " + e.toString()
						+ " while sending notification: "
						+ RECEIVED_STORE_LIST);
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * A single name, so store listeners hear only store-list posts; assortment posts need
	 * registerForStoreAssortmentsNotifications.
	 */
	@Override
	public void registerForStoreNotifications(StoreListener listener) {
		if (listener != null) {
			addObserver(listener,
					RECEIVED_STORE_LIST, null);
		} else {
			Log.d("ERR: registerForStoreNotifications with null listener");
		}
		
	}
	
	/**
	 * Four names: the shopping list itself, sync finished (used for both success and error), sync
	 * begun, and bonus terms checked.
	 */
	@Override
	public void registerForShoppingListNotifications(ShoppingListListener listener) {
		if (listener != null) {
			addObserver(listener,
					RECEIVED_SHOPPING_LIST, null);
			addObserver(listener,
					SYNCED_SHOPPING_LIST, null);
			addObserver(listener,
					BEGAN_SYNCING_SHOPPINGLIST, null);
			addObserver(listener,
					FINISHED_CHECKING_TERMS_BONUS, null);
		}
		else {
			Log.d("ERR: registerForShoppingListNotifications with null listener");
		}
	}
	
	/**
	 * The log text tags shopping-list failures so they can be told apart from the index failure
	 * below, which shares the same name.
	 */
	@Override
	public void postReceivedShoppingListNotification(Object sender, ShoppingList shoppingList) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_SHOPPING_LIST);
		for (WeakReference ref : toNotify) {
			try {
				ShoppingListListener listener = (ShoppingListListener) ref.get();
				listener.receivedShoppingList(sender, shoppingList);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: (shoppinglist) "
						+ RECEIVED_SHOPPING_LIST);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Posted under RECEIVED_SHOPPING_LIST rather than an assortment name, so shopping-list
	 * listeners receive this error; listeners registered only for store assortments do not.
	 */
	@Override
	public void postReceivedStoreSequenceError(Object sender, AppieError error) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_SHOPPING_LIST);
		for (WeakReference ref : toNotify) {
			try {
				ShoppingListListener listener = (ShoppingListListener) ref.get();
				listener.receivedStoreSequenceError(sender, error);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: (index) "
						+ RECEIVED_SHOPPING_LIST);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Three names for the assortment read, save and error posts below.
	 */
	@Override
	public void registerForStoreAssortmentsNotifications(StoreListener listener) {
		if (listener != null) {
			addObserver(listener,
					RECEIVED_STORE_ASSORTMENT, null);
			addObserver(listener,
					SAVED_STORE_ASSORTMENT, null);
			addObserver(listener,
					STORE_ASSORTMENT_ERROR, null);
		} else {
			Log.d("ERR: registerForStoreAssortmentsNotifications with null listener");
		}
	}
	
	/**
	 * The sector list goes to StoreListener instances filed under RECEIVED_STORE_ASSORTMENT, a
	 * separate registration from the store-list one.
	 */
	@Override
	public void postReceivedStoreAssortmentsNotification(Object sender,
			List<StoreSector> sectorList) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_STORE_ASSORTMENT);
		for (WeakReference ref : toNotify) {
			try {
				StoreListener listener = (StoreListener) ref.get();
				listener.receivedStoreAssortmentSequence(sender, sectorList);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_STORE_ASSORTMENT);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The response code is passed through unchanged; this method does not interpret it.
	 */
	@Override
	public void postReceivedSetStoreAssortmentsNotification(Object sender, int responseCode) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, SAVED_STORE_ASSORTMENT);
		for (WeakReference ref : toNotify) {
			try {
				StoreListener listener = (StoreListener) ref.get();
				listener.receivedStoreAssortmentSequenceSet(sender, responseCode);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ SAVED_STORE_ASSORTMENT);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Save errors use their own name, so they never arrive through the read or save callbacks.
	 */
	@Override
	public void postReceivedSetStoreAssortmentsErrorNotification(Object sender, AppieError error) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, STORE_ASSORTMENT_ERROR);
		for (WeakReference ref : toNotify) {
			try {
				StoreListener listener = (StoreListener) ref.get();
				listener.receivedStoreAssortmentSequenceError(sender, error);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ STORE_ASSORTMENT_ERROR);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Feedback errors are kept apart from the four success-type feedback posts by name.
	 */
	@Override
	public void postFeedbackErrorNotification(Object sender, AppieError error) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_FEEDBACK_ERROR);
		for (WeakReference ref : toNotify) {
			try {
				FeedbackListener listener = (FeedbackListener) ref.get();
				listener.receiveFeedbackErrorNotification(sender, error);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_FEEDBACK_ERROR);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Receives the poll whose answer was sent, so a listener can match the outcome to its poll.
	 */
	@Override
	public void postFeedbackPollAnswerSentSuccessfully(Object sender, Poll poll) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_FEEDBACK_POLL_ANSWER_SENT);
		for (WeakReference ref : toNotify) {
			try {
				FeedbackListener listener = (FeedbackListener) ref.get();
				listener.receiveFeedbackPollAnswerSentSuccessfully(sender, poll);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_FEEDBACK_POLL_ANSWER_SENT);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The received poll and the answer-sent post use different names but the same listener
	 * interface.
	 */
	@Override
	public void postFeedbackPollReceivedNotification(Object sender, Poll poll) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_FEEDBACK_POLL);
		for (WeakReference ref : toNotify) {
			try {
				FeedbackListener listener = (FeedbackListener) ref.get();
				listener.receiveFeedbackPollReceivedNotification(sender, poll);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_FEEDBACK_POLL);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The header text is delivered as a plain String.
	 */
	@Override
	public void postFeedbackHeaderReceivedNotification(Object sender, String header) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_FEEDBACK_HEADER);
		for (WeakReference ref : toNotify) {
			try {
				FeedbackListener listener = (FeedbackListener) ref.get();
				listener.receiveFeedbackHeaderReceivedNotification(sender, header);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_FEEDBACK_HEADER);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Carries only the sender; the callback itself marks that sending succeeded.
	 */
	@Override
	public void postFeedbackSentSuccessfullyNotification(Object sender) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_FEEDBACK_SENT);
		for (WeakReference ref : toNotify) {
			try {
				FeedbackListener listener = (FeedbackListener) ref.get();
				listener.receiveFeedbackSentSuccessfullyNotification(sender);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_FEEDBACK_SENT);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Five names, one for each feedback post above, so a single registration covers every feedback
	 * outcome.
	 */
	@Override
	public void registerForFeedbackNotifications(FeedbackListener listener) {
		if (listener != null) {
			addObserver(listener,
					RECEIVED_FEEDBACK_ERROR, null);
			addObserver(listener,
					RECEIVED_FEEDBACK_POLL_ANSWER_SENT, null);
			addObserver(listener,
					RECEIVED_FEEDBACK_POLL, null);
			addObserver(listener,
					RECEIVED_FEEDBACK_HEADER, null);
			addObserver(listener,
					RECEIVED_FEEDBACK_SENT, null);
		} else {
			Log.d("ERR: registerForFeedbackNotifications with null listener");
		}
	}
	
	/**
	 * The news list and the news error use separate names and separate callbacks.
	 */
	@Override
	public void postReceivedNewsNotification(Object sender, NewsList result) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_NEWS);
		for (WeakReference ref : toNotify) {
			try {
				NewsListener listener = (NewsListener) ref.get();
				listener.receivedNews(sender, result);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_NEWS);
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void postNewsErrorNotification(Object sender, AppieError error) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_NEWS_ERROR);
		for (WeakReference ref : toNotify) {
			try {
				NewsListener listener = (NewsListener) ref.get();
				listener.receivedNewsError(sender, error);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_NEWS_ERROR);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Registers for both news names.
	 */
	@Override
	public void registerForNewsNotifications(NewsListener listener) {
		if (listener != null) {
			addObserver(listener,
					RECEIVED_NEWS_ERROR, null);
			addObserver(listener,
					RECEIVED_NEWS, null);
		} else {
			Log.d("ERR: registerForNewsNotifications with null listener");
		}
	}
	
	/**
	 * The tweet text goes back to the listener on success, so it can tell which message was sent.
	 */
	@Override
	public void postTweetSentNotification(Object sender, String tweet) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_TWEET_SENT);
		for (WeakReference ref : toNotify) {
			try {
				TweetListener listener = (TweetListener) ref.get();
				listener.receivedSuccessfullySendTweet(sender, tweet);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_TWEET_SENT);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * On failure the listener again receives the tweet text rather than an error object.
	 */
	@Override
	public void postTwitterErrorNotification(Object sender, String tweet) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_TWEET_ERROR);
		for (WeakReference ref : toNotify) {
			try {
				TweetListener listener = (TweetListener) ref.get();
				listener.receivedFailedToSendTweet(sender, tweet);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_TWEET_ERROR);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Error and sent names together cover both tweet outcomes.
	 */
	@Override
	public void registerForTwitterNotifications(TweetListener listener) {
		if (listener != null) {
			addObserver(listener,
					RECEIVED_TWEET_ERROR, null);
			addObserver(listener,
					RECEIVED_TWEET_SENT, null);
		} else {
			Log.d("ERR: registerForTwitterNotifications with null listener");
		}
	}
	
	/**
	 * Same shape as the tweet posts: the message text is returned on success.
	 */
	@Override
	public void postFacebookSentNotification(Object sender, String message) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_FB_POST_SENT);
		for (WeakReference ref : toNotify) {
			try {
				FacebookListener listener = (FacebookListener) ref.get();
				listener.receivedSuccessfullySendPost(sender, message);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_FB_POST_SENT);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * On failure the message text is returned as well, with no error object.
	 */
	@Override
	public void postFacebookErrorNotification(Object sender, String message) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_FB_POST_ERROR);
		for (WeakReference ref : toNotify) {
			try {
				FacebookListener listener = (FacebookListener) ref.get();
				listener.receivedFailedToSendPost(sender, message);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_FB_POST_ERROR);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Two names cover both post outcomes.
	 */
	@Override
	public void registerForFacebookNotifications(FacebookListener listener) {
		if (listener != null) {
			addObserver(listener,
					RECEIVED_FB_POST_ERROR, null);
			addObserver(listener,
					RECEIVED_FB_POST_SENT, null);
		} else {
			Log.d("ERR: registerForFacebookNotifications with null listener");
		}
	}
	
	/**
	 * The barcode string travels with the error, so a listener can tell which scan failed.
	 */
	@Override
	public void postReceivedBarcodeErrorNotification(Object sender, String ean,
			AppieError error) {
		List<WeakReference> toNotify = matchingListenersForNotification(
				sender, RECEIVED_BARCODE_ERROR);
		for (WeakReference ref : toNotify) {
			try {
				BarcodeListener listener = (BarcodeListener) ref.get();
				listener.receivedBarcodeError(sender, ean, error);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ NotificationCenter.RECEIVED_BARCODE_ERROR);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The product and its barcode string are delivered together under the barcode-product name.
	 */
	@Override
	public void postReceivedBarcodeProductNotification(Object sender, String ean,
			BarcodeProduct barcodeProduct) {
		List<WeakReference> toNotify = matchingListenersForNotification(
				sender, RECEIVED_BARCODE_PRODUCT);
		for (WeakReference ref : toNotify) {
			try {
				BarcodeListener listener = (BarcodeListener) ref.get();
				listener.receivedBarcodeProduct(sender, ean, barcodeProduct);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ NotificationCenter.RECEIVED_BARCODE_PRODUCT);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Three names: product, recipe and error, matching the three barcode posts.
	 */
	@Override
	public void registerForBarcodeNotifications(BarcodeListener listener) {
		if (listener != null) {
			addObserver(listener,
					RECEIVED_BARCODE_PRODUCT, null);
			addObserver(listener,
					RECEIVED_BARCODE_RECIPE, null);
			addObserver(listener,
					RECEIVED_BARCODE_ERROR, null);

		} else {
			Log.d("ERR: registerForBarcodeNotifications with null listener");
		}
	}
	
	/**
	 * The recipe arrives as a string-to-string map and is passed through without inspection.
	 */
	@Override
	public void postReceivedBarcodeRecipeNotification(Object sender,
			Map<String, String> recipe) {
		List<WeakReference> toNotify = matchingListenersForNotification(
				sender, RECEIVED_BARCODE_RECIPE);
		for (WeakReference ref : toNotify) {
			try {
				BarcodeListener listener = (BarcodeListener) ref.get();
				listener.receivedBarcodeRecipes(sender, recipe);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ NotificationCenter.RECEIVED_BARCODE_RECIPE);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Five names; success and failure posts for creation, password reminders, sign-in and merging
	 * each share one of them.
	 */
	@Override
	public void registerForAccountNotifications(AccountMemberListener listener) {
		if (listener != null) {
			addObserver(listener,
					RECEIVED_ACCOUNT_CREATED, null);
			addObserver(listener,
					RECEIVED_PASSWORD_REMINDER, null);
			addObserver(listener,
					RECEIVED_MEMBER_SIGNED_IN, null);
			addObserver(listener,
					RECEIVED_LOYALTY_CARD_NUMBER, null);
			addObserver(listener,
					RECEIVED_ACCOUNT_MERGED, null);
		} else {
			Log.d("ERR: registerForAccountNotifications with null listener");
		}
	}
	
	/**
	 * Shares RECEIVED_ACCOUNT_CREATED with the failure post below; the callback invoked decides
	 * which outcome a listener sees.
	 */
	@Override
	public void postAaccountMemberCreated(Object sender, Member member) {
		List<WeakReference> toNotify = matchingListenersForNotification(
				sender, RECEIVED_ACCOUNT_CREATED);
		for (WeakReference ref : toNotify) {
			try {
				AccountMemberListener listener = (AccountMemberListener) ref.get();
				listener.accountMemberCreated(sender, member);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ NotificationCenter.RECEIVED_ACCOUNT_CREATED);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Failure to create an account is posted under the created name, so it reaches the same
	 * listeners as the success post, through failedToCreateAccountMember.
	 */
	@Override
	public void postFailedToCreateAccountMember(Object sender, Exception ex) {
		List<WeakReference> toNotify = matchingListenersForNotification(
				sender, RECEIVED_ACCOUNT_CREATED);
		for (WeakReference ref : toNotify) {
			try {
				AccountMemberListener listener = (AccountMemberListener) ref.get();
				listener.failedToCreateAccountMember(sender, ex);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ NotificationCenter.RECEIVED_ACCOUNT_CREATED);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Shares RECEIVED_PASSWORD_REMINDER with the sent post; the e-mail address is passed through
	 * in both.
	 */
	@Override
	public void postFailedToSendPasswordReminder(Object sender, String emailAddress) {
		List<WeakReference> toNotify = matchingListenersForNotification(
				sender, RECEIVED_PASSWORD_REMINDER);
		for (WeakReference ref : toNotify) {
			try {
				AccountMemberListener listener = (AccountMemberListener) ref.get();
				listener.failedToSendPasswordReminder(sender, emailAddress);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ NotificationCenter.RECEIVED_PASSWORD_REMINDER);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Shares RECEIVED_MEMBER_SIGNED_IN with the success post below and hands the exception to the
	 * listener.
	 */
	@Override
	public void postMemberFailedToSignIn(Object sender, Exception ex) {
		List<WeakReference> toNotify = matchingListenersForNotification(
				sender, RECEIVED_MEMBER_SIGNED_IN);
		for (WeakReference ref : toNotify) {
			try {
				AccountMemberListener listener = (AccountMemberListener) ref.get();
				listener.memberFailedToSignIn(sender, ex);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ NotificationCenter.RECEIVED_MEMBER_SIGNED_IN);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Success counterpart of the failed sign-in post; it delivers the signed-in member.
	 */
	@Override
	public void postMemberSignedIn(Object sender, Member member) {
		List<WeakReference> toNotify = matchingListenersForNotification(
				sender, RECEIVED_MEMBER_SIGNED_IN);
		for (WeakReference ref : toNotify) {
			try {
				AccountMemberListener listener = (AccountMemberListener) ref.get();
				listener.memberSignedIn(sender, member);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ NotificationCenter.RECEIVED_MEMBER_SIGNED_IN);
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void postPasswordReminderSent(Object sender, String emailAddress) {
		List<WeakReference> toNotify = matchingListenersForNotification(
				sender, RECEIVED_PASSWORD_REMINDER);
		for (WeakReference ref : toNotify) {
			try {
				AccountMemberListener listener = (AccountMemberListener) ref.get();
				listener.passwordReminderSent(sender, emailAddress);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ NotificationCenter.RECEIVED_PASSWORD_REMINDER);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Member, card type and card number are passed as three separate arguments, unchanged.
	 */
	@Override
	public void postReceivedLoyaltyCardNumber(Object sender, Member member,
			CardType cardType, String cardNumber) {
		List<WeakReference> toNotify = matchingListenersForNotification(
				sender, RECEIVED_LOYALTY_CARD_NUMBER);
		for (WeakReference ref : toNotify) {
			try {
				AccountMemberListener listener = (AccountMemberListener) ref.get();
				listener.receivedLoyaltyCardNumber(sender, member, cardType, cardNumber);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ NotificationCenter.RECEIVED_LOYALTY_CARD_NUMBER);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Shares RECEIVED_ACCOUNT_MERGED with the success post below; both member ids and the error
	 * reach the listener.
	 */
	@Override
	public void postFailedToMergeAccounts(Object sender, String authenticatedMemberId,
			String notAuthenticatedMemberId, AppieError error) {
		List<WeakReference> toNotify = matchingListenersForNotification(
				sender, RECEIVED_ACCOUNT_MERGED);
		for (WeakReference ref : toNotify) {
			try {
				AccountMemberListener listener = (AccountMemberListener) ref.get();
				listener.failedMergeAccounts(sender, authenticatedMemberId, notAuthenticatedMemberId, error);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ NotificationCenter.RECEIVED_ACCOUNT_MERGED);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Success counterpart of the failed merge; it passes both member ids without an error.
	 */
	@Override
	public void postAccountsMerged(Object sender, String authenticatedMemberId,
			String notAuthenticatedMemberId) {
		List<WeakReference> toNotify = matchingListenersForNotification(
				sender, RECEIVED_ACCOUNT_MERGED);
		for (WeakReference ref : toNotify) {
			try {
				AccountMemberListener listener = (AccountMemberListener) ref.get();
				listener.accountsMerged(sender, authenticatedMemberId, notAuthenticatedMemberId);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ NotificationCenter.RECEIVED_ACCOUNT_MERGED);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Success and error outcomes of a sync share SYNCED_SHOPPING_LIST and differ only in the
	 * callback called.
	 */
	@Override
	public void postReceivedSyncedShoppingList(Object sender) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, SYNCED_SHOPPING_LIST);
		for (WeakReference ref : toNotify) {
			try {
				ShoppingListListener listener = (ShoppingListListener) ref.get();
				listener.finishedSyncingShoppingList(sender);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: (shoppinglist) "
						+ SYNCED_SHOPPING_LIST);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Error outcome of a sync, under the same name as the success post above.
	 */
	@Override
	public void postReceivedSyncedShoppingListError(Object sender, AppieError error) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, SYNCED_SHOPPING_LIST);
		for (WeakReference ref : toNotify) {
			try {
				ShoppingListListener listener = (ShoppingListListener) ref.get();
				listener.finishedSyncingShoppingListWithError(sender, error);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: (shoppinglist) "
						+ SYNCED_SHOPPING_LIST + " with error");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Start of a sync has its own name, so a listener can pair it with the finished or error
	 * callback.
	 */
	@Override
	public void postBeganSyncingShoppingList(Object sender) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, BEGAN_SYNCING_SHOPPINGLIST);
		for (WeakReference ref : toNotify) {
			try {
				ShoppingListListener listener = (ShoppingListListener) ref.get();
				listener.beganSynchingShoppingList(sender);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: (shoppinglist) "
						+ BEGAN_SYNCING_SHOPPINGLIST);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Filed under its own name by registerForShoppingListNotifications.
	 */
	@Override
	public void postFinishedCheckingTermsInBonus(Object sender) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, FINISHED_CHECKING_TERMS_BONUS);
		for (WeakReference ref : toNotify) {
			try {
				ShoppingListListener listener = (ShoppingListListener) ref.get();
				listener.finishedCheckingTermsInBonus(sender);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: (shoppinglist) "
						+ FINISHED_CHECKING_TERMS_BONUS);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Uses the same name as the full search-result post, so recipe listeners receive single items
	 * and full result sets alike.
	 */
	@Override
	public void postReceivedRecipeSearchItemResult(Object sender, Recipe result) {
		List<WeakReference> toNotify = matchingListenersForNotification(sender, RECEIVED_RECIPE_SEARCH_RESULT);
		for (WeakReference ref : toNotify) {
			try {
				RecipeListener listener = (RecipeListener) ref.get();
				listener.receivedRecipeSearchItemResult(sender, result);
			} catch (Exception e) {
				Log.e("Error:" + e.getMessage() + " while sending notification: "
						+ RECEIVED_RECIPE_SEARCH_RESULT);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike the earlier posts, this one holds the monitor for the whole dispatch: adds and
	 * removes from other threads wait until every listener returns, and a listener that registers
	 * or removes inside its callback re-enters the monitor on the same thread.
	 */
	@Override
	public void postReceivedBonusNotification(Object sender,
			BonusPromotionsContainer bonusPromotionContainer) {
		synchronized (this) {
			List<WeakReference> toNotify = matchingListenersForNotification(
					sender, RECEIVED_BONUS_NOTIFICATION);
			for (WeakReference ref : toNotify) {
				try {
					ProductListener listener = (ProductListener) ref.get();
					listener.receivedBonusPromotions(sender,
							bonusPromotionContainer);
				} catch (Exception e) {
					Log.e("Error:" + e.getMessage()
							+ " while sending notification: "
							+ NotificationCenter.RECEIVED_BONUS_NOTIFICATION);
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The first of seven posts that share RECEIVED_BONUSPARSED_NOTIFICATION; they differ only in
	 * the callback called, and none passes the sender to the listener.
	 */
	@Override
	public void postReceivedBonusPromotionParsedNotification(Object sender,
			BonusPromotion bonusPromotion) {
		synchronized (this) {
			List<WeakReference> toNotify = matchingListenersForNotification(
					sender, RECEIVED_BONUSPARSED_NOTIFICATION);
			for (WeakReference ref : toNotify) {
				try {
					BonusParseListener listener = (BonusParseListener) ref
							.get();
					listener.bonusPromotionParsed(bonusPromotion);
				} catch (Exception e) {
					Log.e("Error:" + e.getMessage()
							+ " while sending notification: "
							+ NotificationCenter.RECEIVED_BONUSPARSED_NOTIFICATION);
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same name and locking as the other bonus-parse posts; it delivers the parsed promotions
	 * list.
	 */
	@Override
	public void postReceivedBonusPromotionsListParsedNotification(Object sender,
			BonusPromotions bonusPromotions) {
		synchronized (this) {
			List<WeakReference> toNotify = matchingListenersForNotification(
					sender, RECEIVED_BONUSPARSED_NOTIFICATION);
			for (WeakReference ref : toNotify) {
				try {
					BonusParseListener listener = (BonusParseListener) ref
							.get();
					listener.bonusPromotionsListParsed(bonusPromotions);

				} catch (Exception e) {
					Log.e("Error:" + e.getMessage()
							+ " while sending notification: "
							+ NotificationCenter.RECEIVED_BONUSPARSED_NOTIFICATION);
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Delivers a parsed container under the shared bonus-parse name.
	 */
	@Override
	public void postReceivedBonusContainerParsedNotification(Object sender,
			BonusPromotionsContainer bonusPromotionsContainer) {
		synchronized (this) {
			List<WeakReference> toNotify = matchingListenersForNotification(
					sender, RECEIVED_BONUSPARSED_NOTIFICATION);
			for (WeakReference ref : toNotify) {
				try {
					BonusParseListener listener = (BonusParseListener) ref
							.get();
					listener.bonusContainerParsed(bonusPromotionsContainer);
				} catch (Exception e) {
					Log.e("Error:" + e.getMessage()
							+ " while sending notification: "
							+ NotificationCenter.RECEIVED_BONUSPARSED_NOTIFICATION);
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Delivers one parsed product under the shared name, while the monitor is held.
	 */
	@Override
	public void postReceivedBonusProductParsedNotification(Object sender,
			Product bonusProduct) {
		synchronized (this) {
			List<WeakReference> toNotify = matchingListenersForNotification(
					sender, RECEIVED_BONUSPARSED_NOTIFICATION);
			for (WeakReference ref : toNotify) {
				try {
					BonusParseListener listener = (BonusParseListener) ref
							.get();
					listener.bonusProductParsed(bonusProduct);
				} catch (Exception e) {
					Log.e("Error:" + e.getMessage()
							+ " while sending notification: "
							+ NotificationCenter.RECEIVED_BONUSPARSED_NOTIFICATION);
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Progress updates arrive through the same name as the finished results; the listener tells
	 * them apart by callback.
	 */
	@Override
	public void postReceivedBonusParsedProductProgressNotification(
			Object sender, BonusPromotionsContainer bonusPromotionsContainer) {
		synchronized (this) {
			List<WeakReference> toNotify = matchingListenersForNotification(
					sender, RECEIVED_BONUSPARSED_NOTIFICATION);
			for (WeakReference ref : toNotify) {
				try {
					BonusParseListener listener = (BonusParseListener) ref
							.get();
					listener.bonusParsedProductProgress(bonusPromotionsContainer);
				} catch (Exception e) {
					Log.e("Error:" + e.getMessage()
							+ " while sending notification: "
							+ NotificationCenter.RECEIVED_BONUSPARSED_NOTIFICATION);
					e.printStackTrace();
				}
			}
			
		}
	}

	/**
	 * Containers loaded from the cache use the same name as parsed ones and reach the listener
	 * through their own callback.
	 */
	@Override
	public void postReceivedBonusContainerFromCacheNotification(Object sender,
			BonusPromotionsContainer bonusPromotionsContainer) {
		synchronized (this) {
			List<WeakReference> toNotify = matchingListenersForNotification(
					sender, RECEIVED_BONUSPARSED_NOTIFICATION);
			for (WeakReference ref : toNotify) {
				try {
					BonusParseListener listener = (BonusParseListener) ref
							.get();
					listener.bonusContainerFromCache(bonusPromotionsContainer);
				} catch (Exception e) {
					Log.e("Error:" + e.getMessage()
							+ " while sending notification: "
							+ NotificationCenter.RECEIVED_BONUSPARSED_NOTIFICATION);
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The error is a plain String here, not an AppieError object.
	 */
	@Override
	public void postReceivedBonusErrorNotification(Object sender, String error) {
		synchronized (this) {
			List<WeakReference> toNotify = matchingListenersForNotification(
					sender, RECEIVED_BONUSPARSED_NOTIFICATION);
			for (WeakReference ref : toNotify) {
				try {
					BonusParseListener listener = (BonusParseListener) ref
							.get();
					listener.bonusError(error);
				} catch (Exception e) {
					Log.e("Error:" + e.getMessage()
							+ " while sending notification: "
							+ NotificationCenter.RECEIVED_BONUSPARSED_NOTIFICATION);
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The synchronized block wraps an addObserver call that is itself synchronized, which is a
	 * harmless re-entry; one name covers all seven bonus-parse posts.
	 */
	@Override
	public void registerForBonusParseNotifications(BonusParseListener listener) {
		synchronized (this) {
			if (listener != null) {
				addObserver(listener,
						NotificationCenter.RECEIVED_BONUSPARSED_NOTIFICATION,
						null);
			} else {
				Log.d("ERR: registerForProductNotifications with null listener");
			}
		}
	}

	/**
	 * Two names, for the category data post and the category error post below.
	 */
	@Override
	public void registerForProductCategoriesNotifications(
			ProductCategoriesListener listener) {
		if (listener != null) {
			addObserver(listener,
					RECEIVED_CATEGORIES_ERROR, null);
			addObserver(listener,
					RECEIVED_CATEGORIES_PRODUCT, null);
		} else {
			Log.d("ERR: registerForProductCategoriesNotifications with null listener");
		}
	}

	/**
	 * Despite its name, this method posts: it sends the filter to category listeners while holding
	 * the monitor.
	 */
	@Override
	public void receivedProductCategories(Object sender, Filter filter) {
		synchronized (this) {
			List<WeakReference> toNotify = matchingListenersForNotification(
					sender, RECEIVED_CATEGORIES_PRODUCT);
			for (WeakReference ref : toNotify) {
				try {
					ProductCategoriesListener listener = (ProductCategoriesListener) ref
							.get();
					listener.receivedProductCategories(sender, filter);

				} catch (Exception e) {
					Log.e("Error:" + e.getMessage()
							+ " while sending notification: "
							+ RECEIVED_CATEGORIES_PRODUCT);
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Category errors reach listeners through their own name and callback, under the monitor.
	 */
	@Override
	public void receivedProductCategoriesError(Object sender, AppieError error) {
		synchronized (this) {
			List<WeakReference> toNotify = matchingListenersForNotification(
					sender, RECEIVED_CATEGORIES_ERROR);
			for (WeakReference ref : toNotify) {
				try {
					ProductCategoriesListener listener = (ProductCategoriesListener) ref
							.get();
					listener.receivedProductCategoriesError(sender, error);
				} catch (Exception e) {
					Log.e("Error:" + e.getMessage()
							+ " while sending notification: "
							+ RECEIVED_CATEGORIES_ERROR);
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Registers under the product-suggestion names, which carry the two posts below.
	 */
	@Override
	public void registerForTelteLioNotifications(
			TelteLioListener listener) {
		if (listener != null) {
			addObserver(listener,
					RECEIVED_PRODUCT_SUGGESTIONS, null);
			addObserver(listener,
					RECEIVED_PRODUCT_SUGGESTIONS_ERROR, null);
		} else {
			Log.d("ERR: registerForTelteLioNotifications with null listener");
		}
	}

	/**
	 * Delivers the list under RECEIVED_PRODUCT_SUGGESTIONS, holding the monitor for the whole
	 * loop.
	 */
	@Override
	public void postReceivedTelteLio(Object sender,
			TelteLioList telteLio) {
		synchronized (this) {
			List<WeakReference> toNotify = matchingListenersForNotification(
					sender, RECEIVED_PRODUCT_SUGGESTIONS);
			for (WeakReference ref : toNotify) {
				try {
					TelteLioListener listener = (TelteLioListener) ref
							.get();
					listener.receivedTelteLio(sender,
							telteLio);
				} catch (Exception e) {
					Log.e("Error:" + e.getMessage()
							+ " while sending notification: "
							+ RECEIVED_PRODUCT_SUGGESTIONS);
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Error counterpart, delivered under RECEIVED_PRODUCT_SUGGESTIONS_ERROR with the same locking.
	 */
	@Override
	public void postReceivedTelteLioError(Object sender,
			AppieError error) {
		synchronized (this) {
			List<WeakReference> toNotify = matchingListenersForNotification(
					sender, RECEIVED_PRODUCT_SUGGESTIONS_ERROR);
			for (WeakReference ref : toNotify) {
				try {
					TelteLioListener listener = (TelteLioListener) ref
							.get();
					listener.receivedTelteLioError(sender, error);
				} catch (Exception e) {
					Log.e("Error:" + e.getMessage()
							+ " while sending notification: "
							+ RECEIVED_PRODUCT_SUGGESTIONS_ERROR);
					e.printStackTrace();
				}
			}
		}
	}

}
