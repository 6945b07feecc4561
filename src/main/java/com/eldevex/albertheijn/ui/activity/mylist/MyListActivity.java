/*
 * Shows the user's shopping list in a draggable list and lets the user add, strike, delete,
 * reorder, sort, share and sync its lines; changes go through ShoppingListManager and are followed
 * by an adapter refresh and a footer resize. Child screens (notes, context menu, suggestions,
 * store sorting, speech choices, scanner, sync wizard) are started with the RC_ request codes, and
 * onActivityResult applies their results. Manager and product callbacks arrive through
 * NotificationCenter, registered in onCreate. A sync runs beganSynchingShoppingList, then
 * finishedSyncingShoppingList, which requests bonus promotions; receivedBonusPromotions or
 * receivedProductError then unlocks the controls and rebuilds the list. The bucket counters are
 * shared state: removeHeaders clears them on each refresh, binding a row that starts a sort bucket
 * raises them, and resizeFooter reads them to size the footer image.
 */
package com.eldevex.albertheijn.ui.activity.mylist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.telephony.gsm.SmsManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotion;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingList;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItem;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListLine;
import com.eldevex.albertheijn.data.domain.bsl.SortResult;
import com.eldevex.albertheijn.data.domain.bsl.items.AutoSuggestSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.CustomSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.NoteSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.ProductSLI;
import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.data.domain.products.NewProduct;
import com.eldevex.albertheijn.data.manager.AutosuggestManager;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.data.manager.OwnRecipeManager;
import com.eldevex.albertheijn.data.manager.ProductsManager;
import com.eldevex.albertheijn.data.manager.RecipeManager;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.data.manager.StoreManager;
import com.eldevex.albertheijn.listener.ProductListener;
import com.eldevex.albertheijn.listener.ShoppingListListener;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.activity.MainActivity;
import com.eldevex.albertheijn.ui.activity.bonus.BonusPromotionActivity;
import com.eldevex.albertheijn.ui.activity.movieviewer.VideoViewerActivity;
import com.eldevex.albertheijn.ui.activity.products.ProductDetailActivity;
import com.eldevex.albertheijn.ui.activity.recipes.RecipeDetailActivity;
import com.eldevex.albertheijn.ui.activity.recipes.ownrecipes.OwnRecipeActivity;
import com.eldevex.albertheijn.ui.activity.scanner.ScannerActivity;
import com.eldevex.albertheijn.ui.activity.settings.SettingsActivity;
import com.eldevex.albertheijn.ui.activity.stores.StoreFinderActivity;
import com.eldevex.albertheijn.ui.activity.wizard.SyncWizardActivity;
import com.eldevex.albertheijn.ui.component.DraggableListView;
import com.eldevex.albertheijn.ui.component.UpdateableAutoCompleteTextView;
import com.eldevex.albertheijn.ui.component.listener.EditTextKeyListener;
import com.eldevex.albertheijn.ui.component.provider.AutoCompleteSuggestionProvider;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.ConnectionUtil;
import com.eldevex.albertheijn.util.DateTimeUtils;
import com.eldevex.albertheijn.util.IOUtils;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.TrackerEventAction;
import com.eldevex.albertheijn.util.TrackerEventCategory;
import com.eldevex.albertheijn.util.VoiceGrappiesUtil;
import com.eldevex.albertheijn.util.VoidAsyncTask;
import com.eldevex.albertheijn.xml.result.BoughtProductList;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

public class MyListActivity extends AbstractBaseActivity implements
		ShoppingListListener, ProductListener {

	/**
	 * Boolean intent extra. When it is true and initGUI builds the sync header, a synchronization
	 * starts right away. The RC_SYNC branch of onActivityResult sets it before relaunching this
	 * activity.
	 */
	public static final String INTENT_SYNC_AT_STARTUP = "mylist_sync_at_startup";

	/**
	 * Request codes passed to startActivityForResult. onActivityResult switches on them, and any
	 * code not listed there falls to the default branch, which re-runs init().
	 */
	public static final int RC_NOTE = 1;
	public static final int RC_EDIT_MODE = 2;
	public static final int RC_CUSTOMSLI_EDIT = 3;
	public static final int RC_LONG_PRESS = 4;
	public static final int RC_DETAIL_PAGE = 5;
	public static final int RC_SORT = 6;
	public static final int RC_SCANNER = 7;
	public static final int RC_VOICE = 8;
	public static final int RC_SYNC = 9;
	public static final int RC_SPEECH_RESULTS = 10;
	public static final int RC_SUGGESTION = 11;

	/**
	 * Shopping list index (list position minus the header row) of the line whose context menu is
	 * open. A value of -1 means none: RC_LONG_PRESS results are then ignored, and the field is set
	 * back to -1 after each handled result.
	 */
	protected int longPressedPosition = -1;

	@Inject
	protected ProductsManager productManager;

	@Inject
	protected ShoppingListManager shoppingListManager;

	@Inject
	protected StoreManager storeManager;

	@Inject
	protected RecipeManager recipeManager;

	@Inject
	protected OwnRecipeManager ownRecipeManager;

	@Inject
	protected MemberManager memberManager;

	@Inject
	protected AppiePreferences appiePreferences;
	
	@Inject protected AutosuggestManager suggestionManager;

	/**
	 * Action bar title text, applied in init() together with the custom typeface.
	 */
	@InjectResource(R.string.my_list)
	protected String myList;

	/* COMPONENTS */

	/* Components of the listView */
	@InjectView(R.id.action_bar_progressbar)
	protected ProgressBar actionBarProgressBar;

	@InjectView(R.id.action_bar_title)
	protected TextView actionBarTitle;

	@InjectView(R.id.action_looproute)
	protected ImageButton actionLooproute;

	@InjectView(R.id.action_sync)
	protected ImageButton actionSync;

	/**
	 * Null until a shopping list exists. init() creates it only when the manager already has a
	 * list; otherwise setListView() creates it once receivedShoppingList arrives.
	 */
	protected MyListAdapter listAdapter;

	protected DraggableListView listView;

	/**
	 * Occupies list position 0, so the click handlers skip that position and subtract one to get a
	 * line index.
	 */
	View headerView;

	View footerView;

	@InjectView(R.id.itemAddEditText)
	protected UpdateableAutoCompleteTextView editText;

	/**
	 * These four views exist only in the sync header. With the plain header they stay null, which
	 * is why the sync bar helpers and resizeFooter test them for null.
	 */
	private ImageView listOutOfDate;

	private TextView syncLabel;

	private TextView lastUpdateLabel;

	private ProgressBar syncProgressBar;

	@InjectView(R.id.scan_button)
	private Button scanButton;

	@InjectView(R.id.voice_button)
	private Button voiceButton;

	/**
	 * Looked up again on each resizeFooter call, which sets its height.
	 */
	ImageView myListFooter;

	/* END COMPONENTS */

	protected ShoppingListLine lineForEditing;

	/**
	 * Configuration orientation, read in initGUI and onConfigurationChanged. It selects the
	 * landscape or portrait title widths in rows and the footer start heights.
	 */
	int screenOrientation;

	/**
	 * Display density. getProperlyScaledSize multiplies the unscaled size constants by it to get
	 * pixels.
	 */
	float scale;

	protected boolean headerA = false;

	protected boolean headerB = false;

	protected boolean headerC = false;

	protected boolean headerD = false;

	/**
	 * Number of bucket header rows bound since the last removeHeaders(). resizeFooter only checks
	 * whether each counter is above zero, subtracting at most one header height per bucket.
	 */
	protected int countBucketA = 0;

	protected int countBucketB = 0;

	protected int countBucketC = 0;

	protected int countBucketD = 0;

	/**
	 * Sort bucket keys matched against the text of a line's SortResult, in rows and in the e-mail.
	 * The first bucket's header shows the title of the store used for sorting; the others show
	 * fixed string resources.
	 */
	public static final String PRODUCT_KNOWN_SORT_KNOWN = "A";

	public static final String PRODUCT_KNOWN_SORT_UNKNOWN = "B";

	public static final String PRODUCT_UNKNOWN = "C";

	public static final String PRODUCT_NOT_SORTED_YET = "D";

	/**
	 * Unscaled heights that getProperlyScaledSize converts. resizeFooter uses them to estimate how
	 * much of the screen the headers and rows take.
	 */
	public static final int INDEX_HEADER_HEIGHT = 23;

	public static final int LIST_OUT_OF_DATE_HEIGHT = 23;

	public static final int SLI_HEIGHT = 46;

	public static final int SYNC_HEADER_HEIGHT = 21;

	/**
	 * FOOTER_DEFAULT is the minimum footer height. The six values below are start heights, chosen
	 * by orientation and by whether the display height is below, equal to or above 480 pixels.
	 */
	public static final int FOOTER_DEFAULT = 48;

	public static final int FOOTER_SMALL_PORTRAIT = 300;

	public static final int FOOTER_NORMAL_PORTRAIT = 352;

	public static final int FOOTER_LONG_PORTRAIT = 406;

	public static final int FOOTER_SMALL_LANDSCAPE = 193;

	public static final int FOOTER_NORMAL_LANDSCAPE = 202;

	public static final int FOOTER_LONG_LANDSCAPE = 208;

	/**
	 * Set when a sort is requested in onActivityResult and cleared by receivedShoppingList. While
	 * it is true, onResume skips refreshing the adapter.
	 */
	protected boolean sorting = false; 

	/**
	 * Autocomplete starts after one typed character and asks the suggestion manager for up to ten
	 * common suggestions.
	 */
	private static final int MY_LIST_SUGGESTION_THRESHOLD = 1;
	private static final int MY_LIST_NR_OF_SUGGESTIONS = 10;
	
	/**
	 * Recognizer matches, kept from the RC_VOICE result so that the 1-based choice returned with
	 * RC_SPEECH_RESULTS can be mapped back to a term.
	 */
	private ArrayList<String> speechRecognitionMatches;
	
	/**
	 * Each case reacts to one child activity. Most cases end with a save through the manager and
	 * an adapter refresh, so that the rows and footer match the changed list.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode RC_NOTE, resultCode 0 = new note, 1 = edited note.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case RC_NOTE:
			// An edited note updates the line that selectNoteFlagAtPosition stored in
			// lineForEditing. A new note is added only when data is present, because the text
			// comes in its extra.
			if (resultCode == MyListNoteActivity.RESULT_EXISTING) {
				lineForEditing.setTitle(data.getStringExtra("existing_note"));
				lineForEditing.setUpdated(true);
				this.shoppingListManager.saveShoppingList();
			} else if (resultCode == MyListNoteActivity.RESULT_NEW && data != null) {
				shoppingListManager.addShoppingListNote(data
						.getStringExtra("existing_note"));
				resizeFooter();
			}
			// Runs for any note result, including cancel: it refreshes the rows and scrolls to the
			// last item.
			refreshShoppingListAfterInsert();
			break;
		case RC_EDIT_MODE:
			this.shoppingListManager.saveShoppingList();
			// The edit screen may have emptied the list. Resetting the counters then keeps bucket
			// header space from being subtracted in resizeFooter.
			int len = shoppingListManager.getShoppingListTotalCount();
			if(len == 0)
				removeHeaders();
			resizeFooter();
			listView.setSelection(len - 1);
			listAdapter.notifyDataSetChanged();
			break;
		case RC_CUSTOMSLI_EDIT:
			if (resultCode == Activity.RESULT_OK) {
				// first check if the text has actually changed
				String newSLIText = data.getStringExtra("itemText");
				CustomSLI customSLI = lineForEditing.getCustomItemSLI();
				// The title is written only when it changed. The item is then given the same "TXT"
				// source code that addNewShoppingListItem gives free-text items.
				if (!newSLIText.equals(customSLI.getTitle())) {
					customSLI.setTitle(newSLIText);
					customSLI.setSourceCode("TXT");
					lineForEditing.setUpdated(true);
					this.shoppingListManager.saveShoppingList();
					listAdapter.notifyDataSetChanged();
				}
			}
			break;
		case RC_LONG_PRESS:
			if (longPressedPosition >= 0) {
				// Fetched before the switch so that RESULT_DEL can still delete this line.
				ShoppingListLine sline = this.shoppingListManager
						.getShoppingListLine(longPressedPosition);
				switch (resultCode) {
				case MyListContextMenu.RESULT_DETAIL:
					if (selectBonusFlagAtPosition(longPressedPosition)) {
						Log.d("Opened Bonus from ShoppingList (LongPress)");
					} else if (selectRecipeFlagAtPosition(longPressedPosition)) {
						Log.d("Opened Recipe from ShoppingList (LongPress)");
					} else if (selectOwnRecipeFlagAtPosition(longPressedPosition)) {
						Log.d("Opened Own Recipe from ShoppingList (LongPress)");
					} else if (selectNewProductFlagAtPosition(longPressedPosition)) {
						Log.d("Opened New Product from ShoppingList (LongPress)");
					} else if (selectNoteFlagAtPosition(longPressedPosition)) {
						Log.d("Opened Note from ShoppingList (LongPress)");
					} else if (editItemAtPosition(longPressedPosition)) {
						Log.d("Opened Edit mode from ShoppingList (LongPress)");
					} else {
						Log.d("Returned from Longpress menu without selection");
					}
					break;
				case MyListContextMenu.RESULT_ADD:
					// For add and subtract this screen only records the event, saves the list and
					// redraws it.
					getTrackerManager().trackEvent(
							TrackerEventCategory.CATEGORY_MY_LIST,
							TrackerEventAction.MYLIST_INCREASEQUANTITY, "", 1);
					this.shoppingListManager.saveShoppingList();
					listAdapter.notifyDataSetChanged();
					break;
				case MyListContextMenu.RESULT_SUB:
					getTrackerManager().trackEvent(
							TrackerEventCategory.CATEGORY_MY_LIST,
							TrackerEventAction.MYLIST_DECREASEQUANTITY, "", 1);
					this.shoppingListManager.saveShoppingList();
					listAdapter.notifyDataSetChanged();
					break;
				case MyListContextMenu.RESULT_DEL:
					shoppingListManager.deleteLine(sline);
					resizeFooter();
					listAdapter.notifyDataSetChanged();
					break;
				}
				// Reset after every result so that a later RC_LONG_PRESS without a new long press
				// does nothing.
				longPressedPosition = -1;
			}
			break;
		case RC_DETAIL_PAGE:
			// Just to handle return-changes..
			break;
		case RC_SORT:
			// RESULT_OK (-1) is ignored here. Result code 1 asks for store order and 2 for input
			// order; any other code leaves the list unchanged.
			if (resultCode != Activity.RESULT_OK) {
				if (resultCode == 1) {
					// Store sorting needs the network. Without a connection a dialog explains
					// this, and its OK button closes this activity.
					if (!ConnectionUtil
							.isConnectedOrConnecting(getBaseContext())) {
						new AlertDialog.Builder(this)
								.setTitle(
										getResources()
												.getString(
														R.string.no_connection_error_title_shopping_order))
								.setMessage(
										getResources()
												.getString(
														R.string.no_connection_error_text_shopping_order))
								.setPositiveButton(R.string.ok,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												finish();
											}
										}).show();
						break;
					} else {
						// The progress bar stays visible until the sorted list returns through
						// receivedShoppingList, whose setListView hides it;
						// receivedStoreSequenceError hides it on failure.
						actionBarProgressBar.setVisibility(View.VISIBLE);
						this.shoppingListManager
								.sortByStore(storeManager.getSelectedStore());

						getTrackerManager().trackEvent(
								TrackerEventCategory.CATEGORY_MY_LIST,
								TrackerEventAction.MYLIST_SORT_LOOPROUTE, "", 1);
					}
				} else if (resultCode == 2) {
					actionBarProgressBar.setVisibility(View.VISIBLE);
					this.shoppingListManager.sortByMyOrder();

					getTrackerManager().trackEvent(
							TrackerEventCategory.CATEGORY_MY_LIST,
							TrackerEventAction.MYLIST_SORT_INPUTORDER, "", 1);
				}
				// Marks a sort in flight so that onResume does not redraw the old order in the
				// meantime.
				if (resultCode == 1 || resultCode == 2) {
					sorting = true;
				}
			}
			break;
		case RC_SCANNER:
			if (listAdapter != null) {
				// Posted so that the scroll to the last line runs after the list has taken in any
				// items the scanner added.
				listView.post(new Runnable() {
					public void run() {
						listView.setSelection(shoppingListManager.getShoppingListTotalCount() - 1);
					}
				});
			}
			break;
		case RC_VOICE:
			if (resultCode == RESULT_OK) {
				
				speechRecognitionMatches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				
				// The choices are shown in a separate activity. Its result code is the 1-based
				// index into these matches.
				if (speechRecognitionMatches != null && !speechRecognitionMatches.isEmpty()) {
					Intent intent = new Intent(getBaseContext(), MyListSpeechRecognitionResults.class);
					intent.putExtra("results", speechRecognitionMatches);
					startActivityForResult(intent, RC_SPEECH_RESULTS);
				}
			}
			break;
		case RC_SYNC:
			// Relaunches this activity with INTENT_SYNC_AT_STARTUP, so that initGUI rebuilds the
			// header with the sync views and starts syncing. finish() then drops the current
			// instance.
			if(resultCode == SyncWizardActivity.RESULT_SYNC) {
				Intent intent = getIntent();
				intent.putExtra(INTENT_SYNC_AT_STARTUP, true);
				startActivity(intent);
				finish();
			}
			break;
		case RC_SPEECH_RESULTS:
			Log.i("Voice choose result: " + resultCode);
			// Result codes of 0 and below, which include RESULT_CANCELED and RESULT_OK, add
			// nothing. For example, result 2 picks the second match.
			if(resultCode > 0) {
				final String term = speechRecognitionMatches.get(resultCode - 1);
				
				// A term that VoiceGrappiesUtil accepts also opens the video viewer with that
				// keyword. Both branches add the term as an auto-suggest item.
				if(term != null && VoiceGrappiesUtil.isGrappie(term)) {
					Intent intent = new Intent(getBaseContext(), VideoViewerActivity.class);
					intent.putExtra("keyword", term);
					startActivity(intent);
					
					addNewAutosuggestSLI(term);
					
				} else if(term != null) {
					addNewAutosuggestSLI(term);
					getTrackerManager().trackEvent(
							TrackerEventCategory.CATEGORY_MY_LIST,
							TrackerEventAction.MYLIST_VOICECONTROL_OPEN, "", 1);
				}
			}
			break;
		case RC_SUGGESTION:
			if(resultCode == MyListSuggestionsActivity.RESULT_REPLACED) {
				// -1 is the fallback used when the extra is absent, and in that case nothing is
				// replaced.
				int sli_index = data.getIntExtra("suggestion_sli_index", -1);
				if(sli_index != -1) {
					ProductSLI newSLI = (ProductSLI) data.getSerializableExtra("suggestion_result");
					ShoppingListLine sll = shoppingListManager.getShoppingListLine(sli_index);
					// The swap is deferred. The adapter marks the line, and the row's fade
					// animation performs the replacement when it ends.
					listAdapter.replaceShoppingListItem(sll, newSLI);
					listAdapter.notifyDataSetChanged();
				}
			}
			break;
		default:
			// Any other request code re-runs init(). This includes the menu's home item, which
			// uses its item id as the request code.
			init();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registers for manager notifications before building the UI, so that a shopping list
		// arriving after init() still reaches receivedShoppingList. onDestroy removes this
		// observer again.
		super.onCreate(savedInstanceState);
		NotificationCenter.defaultCenter().registerForShoppingListNotifications(
				this);
		NotificationCenter.defaultCenter().registerForProductNotifications(
				this);
		initGUI();
		init();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only the orientation is read again. The footer height depends on it, and row title
		// widths pick it up when the rows are next bound.
		editText.clearFocus();
		screenOrientation = getResources().getConfiguration().orientation;
		resizeFooter();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		NotificationCenter.defaultCenter().removeObserver(this);
	}
	
	protected void initGUI() {
		// The header and footer must be added before an adapter is set. That is why this runs
		// before init() and is guarded by getAdapter() == null.
		setContentView(R.layout.mylist);
		listView = (DraggableListView) findViewById(R.id.mylist);
		listView.setHasTopHeader(true);
		listView.setHasFooter(true);
		
		// We're going to check if the user needs Sync. If so, replace the
		// default header with the sync buttons view.

		footerView = getLayoutInflater().inflate(R.layout.mylist_footer,
				null);

		headerView = getLayoutInflater().inflate(
				R.layout.mylist_header, null);
		
		// The sync header, with its status views, is used only for a signed-in member with
		// synchronization enabled. Otherwise the plain header is used and the sync fields stay
		// null.
		Member member = memberManager.getActiveMember();
		if (member != null && ( member == null || member.isSignedIn()) && 
				appiePreferences.isSynchronizationEnabled()) {
			headerView = getLayoutInflater().inflate(
					R.layout.mylist_header_sync, null);
			listOutOfDate = (ImageView) headerView
					.findViewById(R.id.list_out_date_image_header);
			syncProgressBar = (ProgressBar) headerView
					.findViewById(R.id.sync_progressbar);
			syncLabel = (TextView) headerView
					.findViewById(R.id.label_synchronize);
			lastUpdateLabel = (TextView) headerView
					.findViewById(R.id.last_update_label);
			// Starts in the idle state: the sync progress is hidden and the last-update text is
			// shown.
			hideSyncBar();
			showLastUpdatedBar();
			
			// A sync is requested at startup, as the RC_SYNC relaunch asks for.
			if (getIntent().getBooleanExtra(INTENT_SYNC_AT_STARTUP, false))
				doSynchronize();

		} else { 
			headerView = getLayoutInflater().inflate(
					R.layout.mylist_header, null);
		}
		if (listView.getAdapter() == null) {
			listView.addHeaderView(headerView);
			listView.addFooterView(footerView);
		}

		// check config orientation
		screenOrientation = getResources().getConfiguration().orientation;

		// get screen density
		scale = getBaseContext().getResources().getDisplayMetrics().density;
	}
	
	/**
	 * Method called when the activity is started. Put here initialization logic.
	 */
	protected void init() {
		// Sets up the action bar, input field, list handlers and drag listeners. It can run again
		// from the default branch of onActivityResult, which replaces the listeners set here.
		final Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/hamburg.ttf");
		actionBarTitle.setTypeface(tf);
		actionBarTitle.setText(myList);
		/*
		 * set visibility of the progressbar to INVISIBLE
		 */
		actionBarProgressBar.setVisibility(View.INVISIBLE);
		actionSync.setVisibility(View.VISIBLE);
		actionLooproute.setVisibility(View.VISIBLE);

		actionSync.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A missing or signed-out member goes to the sync wizard. A signed-in member syncs
				// when synchronization is enabled and is otherwise offered the settings screen.
				if (memberManager.getActiveMember() == null || 
						!memberManager.getActiveMember().isSignedIn()) {
					startSyncWizard();
				} else {
					if (appiePreferences.isSynchronizationEnabled()) {
						doSynchronize();
					} else {
						showSyncDisabledDialog();
					}
				}
			}
		});

		actionLooproute.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startStoreFinder();
			}
		});

		scanButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), ScannerActivity.class);
				startActivityForResult(intent, RC_SCANNER);
			}
		});
		
		/*
		 * Text Field for adding a shopping list item
		 */
		editText.setAdapter(new ArrayAdapter<String>(getBaseContext(),
				R.layout.custom_expandable_list));
		editText.setThreshold(MY_LIST_SUGGESTION_THRESHOLD);
		editText.clearFocus();
		// Suggestions for the text typed so far come from the suggestion manager.
		editText.setSuggestionProvider(new AutoCompleteSuggestionProvider() {
			@Override
			public List<String> getSuggestionsForTerm(String term) {
				return suggestionManager.getCommonSuggestions(term, MY_LIST_NR_OF_SUGGESTIONS);
			}
		});
		editText.setListener(new EditTextKeyListener() {
			@Override
			public void enterKeyPressed() {
				// Enter adds the typed text as a free-text item, then hides the keyboard and
				// clears the field.
				addNewShoppingListItem();
				editText.hideSoftKeyboard();
				editText.setText("");
			}
			@Override
			public void otherKeyPressed() {
			}		
		});
		editText.setHideSoftKeyboardAfterClick(true);
		editText
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (editText.shouldHideSoftKeyboardAfterClick())
							editText.hideSoftKeyboard();
						
						// A picked suggestion is added as an auto-suggest item rather than a
						// free-text item.
						String term = (String) editText.getAdapter().getItem(position);
						addNewAutosuggestSLI(term);
						getTrackerManager().trackEvent(
							TrackerEventCategory.CATEGORY_MY_LIST,
							TrackerEventAction.MYLIST_AUTOSUGGEST_ADD, "", 1);
						
						resizeFooter();
					}
		});
		// Without a loaded list only the progress bar shows. setListView creates the adapter
		// later, when receivedShoppingList arrives.
		if (!shoppingListManager.hasShoppingList()) {
			Log.d("Waiting for shopping list");
			actionBarProgressBar.setVisibility(View.VISIBLE);
		} else {
			resizeFooter();
			listAdapter = getMyListAdapter(shoppingListManager, this);
			listView.setAdapter(listAdapter);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					// Toggles the stricken state of the tapped line
					if (position != 0 && position <= shoppingListManager.getShoppingListTotalCount()) {
						selectItemAtIndex(position - 1);
					}
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Returns false when nothing is opened, so the long click is not consumed. No menu
				// opens during sync, on the header, or when there is no list.
				boolean handled = false;
				if (!shoppingListManager.isSyncingShoppingList()) {
					if (position == 0	|| !shoppingListManager.hasShoppingList()) {
					} else if(position <= shoppingListManager.getShoppingListTotalCount() ) {
						ShoppingListLine sline = shoppingListManager.getShoppingListLine(position - 1);
						if (sline == null) {
							handled = false; // Do nothing..
						} else {
							handled = true;
							longPressedPosition = position - 1;
							Intent intent = new Intent(getBaseContext(),
									MyListContextMenu.class);
							intent.putExtra("index", longPressedPosition);
							// Tells the context menu whether the list is in store sort order
							// rather than input order.
							intent.putExtra("sorted", !shoppingListManager
									.isSortedByMyOrder());
							startActivityForResult(intent, RC_LONG_PRESS);
						}
					}
				}
				return handled;
			}
		});

		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		if (listView != null) {
			listView
					.setDragListener(new com.eldevex.albertheijn.ui.component.DraggableListView.DragListener() {
						@Override
						public void drag(int draggedItemIndex, int from, int to) {

						}
					});
			listView
					.setDropListener(new com.eldevex.albertheijn.ui.component.DraggableListView.DropListener() {
						@Override
						public void drop(int draggedItemIndex, int from, int to) {
							// A drop redraws the rows first, then saves the new order on a
							// background thread.
							listAdapter.notifyDataSetChanged();
							new VoidAsyncTask() {
								@Override
								protected void doInBackground() {
									shoppingListManager.saveShoppingList();
								}
							}.execute();

						}
					});
			listView
					.setDragStartListener(new com.eldevex.albertheijn.ui.component.DraggableListView.DragStartListener() {
						public void dragStarted(int draggedItemIndex) {
							listAdapter.notifyDataSetChanged();
						}
					});
		}
		// Requests bonus promotions. receivedBonusPromotions then updates the bonus items, unlocks
		// the controls and rebuilds the list.
		productManager.getBonusPromotions();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked again on each resume, so installing or removing a speech recognizer changes what
		// the voice button does.
		setVoiceSearchAction();
		
		// Skipped while a sort is pending, because receivedShoppingList will rebuild the list
		// anyway.
		if (listAdapter != null && !sorting) {
			listAdapter.notifyDataSetChanged();
			resizeFooter();
		}
	}

	/**
	 * Manager callback for a loaded or sorted list. It rebuilds the adapter and ends the pending
	 * sort.
	 */
	public void receivedShoppingList(Object sender, ShoppingList shoppingList) {
		Log.d("Received shoppingList from loading");
		setListView();
		sorting = false;
	}

	private void setVoiceSearchAction() {
		PackageManager pm = getPackageManager();
		// If any activity handles the speech intent, voice input is enabled. Otherwise API level 7
		// and up offers a market search, and older levels hide the button.
		final List<ResolveInfo> activities = pm
				.queryIntentActivities(new Intent(
						RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		if (activities.size() != 0) {
			voiceButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					editText.requestFocus();

					Intent intent = new Intent(
							RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

					intent.putExtra(
							RecognizerIntent.EXTRA_LANGUAGE_MODEL,
							RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
					// Asks for free-form recognition in language "nl" with at most three
					// candidates. These come back as RC_VOICE results and are offered as choices.
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "nl");
					intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
					intent.putExtra(
							RecognizerIntent.EXTRA_PROMPT,
							"Spreek een product in");
					startActivityForResult(intent, RC_VOICE);
					getTrackerManager().trackEvent(
							TrackerEventCategory.CATEGORY_MY_LIST,
							TrackerEventAction.MYLIST_FREETEXT_ADD, "", 1);
				}
			});
		} else if (new Integer(Build.VERSION.SDK).intValue() >= 7) {
			voiceButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					showVoiceSearchMarketDialog();
				}
			});
		} else {
			voiceButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Set the list
	 */
	protected void setListView() {
		// Creates a new adapter each time. Its constructor and notifyDataSetChanged both reset the
		// bucket counters, so the footer math starts again from the headers that the new rows
		// bind.
		if (shoppingListManager.getShoppingListTotalCount() == 0) {
			removeHeaders();
		}
		listAdapter = getMyListAdapter(shoppingListManager, this);
		listView.setAdapter(listAdapter);
		actionBarProgressBar.setVisibility(View.INVISIBLE);
		listAdapter.notifyDataSetChanged();
		resizeFooter();
	}

	protected void addNewAutosuggestSLI(String text) {
		// Null or empty terms are ignored. The new item is also checked against bonus promotions,
		// and finishedCheckingTermsInBonus redraws the rows when that check ends.
		if (text != null && text.length() > 0) {
			ShoppingListItem item = new AutoSuggestSLI(text);
			shoppingListManager.addShoppingListItem(item);
			shoppingListManager.checkTermInBonus((CustomSLI) item);
			resizeFooter();
			editText.setText("");
			refreshShoppingListAfterInsert();	
		}
	}

	/**
	 * Show dialog offering to enable synchronization in the settings.
	 */
	private void showSyncDisabledDialog() {
		// Yes opens settings with fromList set under RC_SYNC. Coming back with RESULT_SYNC
		// relaunches this screen and starts a sync.
		new AlertDialog.Builder(this)
				.setTitle(
						getResources().getString(
								R.string.mylist_sync_disabled_title))
				.setMessage(
						getResources().getString(
								R.string.mylist_sync_disabled_text))
				.setNegativeButton(R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Does nothing
							}
						})
				.setPositiveButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(getBaseContext(),
										SettingsActivity.class);
								intent.putExtra("fromList", true);
								startActivityForResult(intent, RC_SYNC);
							}
						}).show();
	}

	/**
	 * Show dialog for deleting stricken items from the shopping list.
	 */
	private void showDeleteStrickenDialog() {
		// Only Yes calls deleteStrickenShoppingListLines; No leaves the list unchanged.
		new AlertDialog.Builder(this)
				.setTitle(
						getResources().getString(
								R.string.clear_struck_items_dialog_title))
				.setMessage(
						getResources().getString(R.string.ask_confirmation))
				.setNegativeButton(R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Do nothing
							}
						})
				.setPositiveButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								deleteStrickenShoppingListLines();
							}
						}).show();
	}

	/**
	 * Retrieve the text from the add item text box, then add a new
	 * {@link ShoppingListItem} into the {@link ShoppingList}
	 */
	protected void addNewShoppingListItem() {
		// Reads the text through findViewById into a local that shadows the injected field; both
		// use R.id.itemAddEditText.
		EditText editText = (EditText) findViewById(R.id.itemAddEditText);
		if (editText.getText() != null
				&& editText.getText().toString().length() > 0) {
			// Free-text items are CustomSLI with source code "TXT". Like auto-suggest items, they
			// are checked for bonus matches after being added.
			ShoppingListItem item = new CustomSLI("TXT");
			item.setTitle(editText.getText().toString());
			shoppingListManager.addShoppingListItem(item);
			shoppingListManager.checkTermInBonus((CustomSLI) item);
			resizeFooter();

			refreshShoppingListAfterInsert();

			getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_MY_LIST,
					TrackerEventAction.MYLIST_FREETEXT_ADD, "", 1);
		}
	}

	/**
	 * Scrolls so that the last item is visible after an insert. The adapter may still be null when
	 * no list has loaded, hence the check.
	 */
	private void refreshShoppingListAfterInsert() {
		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
		if (shoppingListManager.hasShoppingList()) {
			listView.setSelection(shoppingListManager
					.getShoppingListItemCount() - 1);
		}
	}

	/**
	 * Deletes all Stricken shopping list items from the list
	 */
	protected void deleteStrickenShoppingListLines() {
		// When no lines remain, the counters reset and the footer gets its full start height back.
		shoppingListManager.deleteStrickenLines();
		if (shoppingListManager.getShoppingListTotalCount() == 0) {
			removeHeaders();
		}
		listView.setSelection(shoppingListManager.getShoppingListItemCount() - 1);	
		listAdapter.notifyDataSetChanged();
		resizeFooter();
	}

	/**
	 * Deletes all shopping list items from the list
	 */
	protected void deleteAllShoppingListItems() {
		// Clears without asking, unlike clearShoppingList, which asks for confirmation first.
		shoppingListManager.clearShoppingList();
		listView.setSelection(shoppingListManager.getShoppingListItemCount() - 1);
		listAdapter.notifyDataSetChanged();
	}

	protected void selectItemAtIndex(int position) {
		// Flips the stricken state of the line. A stricken row shows a delete button and
		// strike-through images when it is redrawn.
		boolean stricken = !this.shoppingListManager
				.getShoppingListLine(position).isStricken();
		this.shoppingListManager.setStricken(position, stricken);

		listAdapter.notifyDataSetChanged();
		
	}

	/**
	 * Each select...AtPosition helper returns true only when the line carries its kind of data and
	 * a screen was opened. RC_LONG_PRESS tries them in a fixed order until one handles the line.
	 */
	private boolean selectBonusFlagAtPosition(int position) {
		boolean handled = false;
		BonusPromotion bonus = this.shoppingListManager
				.getShoppingListLine(position).getBonusPromotion();
		if (bonus != null) {
			Intent intent = new Intent(getBaseContext(),
					BonusPromotionActivity.class);
			// The start and end dates are passed as separate extras, in addition to the promotion
			// itself.
			intent.putExtra("item_start_date", bonus.getStartDate());
			intent.putExtra("item_end_date", bonus.getEndDate());
			intent.putExtra("item", bonus);
			startActivityForResult(intent, RC_DETAIL_PAGE);
			handled = true;
		}
		return handled;
	}

	private boolean selectRecipeFlagAtPosition(int position) {
		boolean handled = false;
		ShoppingListLine sll = this.shoppingListManager
				.getShoppingListLine(position);
		String recipeID = sll.getRecipeID();
		if (recipeID != null) {
			Intent intent = new Intent(getBaseContext(),
					RecipeDetailActivity.class);
			intent.putExtra("recipeId", recipeID);
			startActivityForResult(intent, RC_DETAIL_PAGE);
			handled = true;
		}
		return handled;
	}

	private boolean selectOwnRecipeFlagAtPosition(int position) {
		boolean handled = false;
		int ownRecipeID = this.shoppingListManager
				.getShoppingListLine(position).getOwnRecipeID();

		// -1 means the line has no own recipe.
		if (ownRecipeID != -1) {
			Intent intent = new Intent(getBaseContext(),
					OwnRecipeActivity.class);
			intent.putExtra("OWN_RECIPE_ID",
					ownRecipeID);
			startActivityForResult(intent, RC_DETAIL_PAGE);
			handled = true;
		}
		return handled;
	}

	private boolean selectNewProductFlagAtPosition(int position) {
		boolean handled = false;
		NewProduct newProd = this.shoppingListManager
				.getShoppingListLine(position).getNewProduct();

		if (newProd != null) {
			Intent intent = new Intent(getBaseContext(),
					ProductDetailActivity.class);
			intent.putExtra("product", newProd);
			startActivityForResult(intent, RC_DETAIL_PAGE);
			handled = true;
		}
		return handled;
	}

	private boolean selectNoteFlagAtPosition(int position) {
		boolean handled = false;
		NoteSLI noteSLI = this.shoppingListManager.getShoppingListLine(position)
				.getListNoteSLI();
		if (noteSLI != null) {
			// Stored so that the RC_NOTE result can update this line's title.
			lineForEditing = shoppingListManager.getShoppingListLine(position);
			showNoteDialog(noteSLI);
			handled = true;
		}
		return handled;
	}

	private boolean editItemAtPosition(int position) {
		boolean handled = false;
		CustomSLI customSLIForEditing = this.shoppingListManager
				.getShoppingListLine(position).getCustomItemSLI();
		if (customSLIForEditing != null) {
			// The line is stored, and the suggestions screen opens with its index. An
			// RC_SUGGESTION result can then replace the line with a product.
			lineForEditing = shoppingListManager.getShoppingListLine(position);
			showCustomSLIDialog(position, customSLIForEditing);
			handled = true;
		}
		return handled;
	}

	/**
	 * Takes the same steps as editItemAtPosition. Rows for manual items call it from their
	 * disclosure button.
	 */
	private boolean searchItemAtPosition(int position) {
		boolean handled = false;
		CustomSLI customSLIForEditing = this.shoppingListManager
				.getShoppingListLine(position).getCustomItemSLI();
		if (customSLIForEditing != null) {
			lineForEditing = shoppingListManager.getShoppingListLine(position);
			showCustomSLIDialog(position, customSLIForEditing);
			handled = true;
		}
		return handled;
	}

	private void startStoreFinder() {
		// Sorting is offered only for a non-empty list that is neither loading nor syncing.
		// Otherwise the call does nothing.
		if (this.shoppingListManager.hasShoppingList()
				&& this.shoppingListManager.getShoppingListTotalCount() > 0
				&& !this.shoppingListManager.isLoadingShoppingList()
				&& !this.shoppingListManager.isSyncingShoppingList()) {
			Intent intent = new Intent(getBaseContext(),
					StoreFinderActivity.class);

			intent.putExtra("mylistsort", true);
			intent.putExtra("title", getString(R.string.mylist_sort_title));
			startActivityForResult(intent, RC_SORT);
		}
	}

	protected void emailShoppingList() {
		// Without a connection only an information dialog is shown.
		if (!ConnectionUtil.isConnectedOrConnecting(getBaseContext())) {
			new AlertDialog.Builder(this)
					.setTitle(
							getResources().getString(
									R.string.no_connection_error_title_email))
					.setMessage(
							getResources().getString(
									R.string.no_connection_error_text))
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
		} else {
			try {
				StringBuilder sb = new StringBuilder();
				// In input order the manager's plain text is used, with line breaks turned into
				// <br>. In store order each line gets its own row, and a bold bucket header is
				// inserted whenever getSequenceBucket-style logic finds a bucket start.
				if (shoppingListManager.isSortedByMyOrder()) {
					sb.append("<b>")
							.append(getString(R.string.shoppinglist_email_subject))
							.append("</b>");
					sb.append("<br><br>");
					sb.append(shoppingListManager.getShoppingListText()
							.replace("\n", "<br>"));
				} else {
					sb.append("<b>")
							.append(getString(R.string.shoppinglist_email_subject_sorted))
							.append("</b>");
					sb.append("<br>");
					int lines = shoppingListManager.getShoppingListTotalCount();
					for (int i = 0; i < lines; i++) {
						String bucket = null;
						ShoppingListLine line = shoppingListManager
								.getShoppingListLine(i);
						String thisSort = line.getSortResult().toString();
						if (i == 0) {
							bucket = thisSort;
						} else {
							ShoppingListLine line2 = shoppingListManager
									.getShoppingListLine(i - 1);
							String thatSort = line2.getSortResult().toString();
							if (thatSort != thisSort) {
								bucket = thisSort;
							}
						}
						if (bucket != null) {
							// The first bucket takes its header from the title of the store used
							// for sorting. The other three use fixed string resources.
							if (bucket == PRODUCT_KNOWN_SORT_KNOWN) {
								sb.append("<br>");
								sb.append("<b>")
										.append(shoppingListManager
												.getShoppingListStoreUsedForSorting()
												.getTitle()).append("</b>");
								sb.append("<br>");
							} else if (bucket == PRODUCT_KNOWN_SORT_UNKNOWN) {
								sb.append("<br>");
								sb.append("<b>")
										.append(getString(R.string.mylist_sort_no_AH))
										.append("</b>");
								sb.append("<br>");
							} else if (bucket == PRODUCT_UNKNOWN) {
								sb.append("<br>");
								sb.append("<b>")
										.append(getString(R.string.mylist_sort_no_sort))
										.append("</b>");
								sb.append("<br>");
							} else if (bucket == PRODUCT_NOT_SORTED_YET) {
								sb.append("<br>");
								sb.append("<b>")
										.append(getString(R.string.mylist_sort_no_sorted_yet))
										.append("</b>");
								sb.append("<br>");
							}
						}
						sb.append(line.getTitle());
						if (line.getBonusPromotion() != null) {
							sb.append(" (BONUS) ");
						}
						// The quantity is appended only when it is above one; for example, a
						// quantity of three gives the title followed by " 3x".
						int items = line.getItemQuantity();
						if (items > 1) {
							sb.append(" " + items + "x");
						}
						sb.append("<br>");
					}
				}

				// The HTML is turned into a Spanned so that the receiving app gets styled text,
				// and a chooser lets the user pick that app.
				Spanned spanned = Html.fromHtml(sb.toString());

				final Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/html");
				intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(
						R.string.shoppinglist_email_subject));
				intent.putExtra(Intent.EXTRA_TEXT, spanned);
				startActivity(Intent.createChooser(intent,
						getResources().getString(R.string.send_by_email_title)));
			} catch (ActivityNotFoundException e) {
				Log.e("Activity not found: " + e.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected void smsShoppingList() {
		try {
			// The text is converted with IOUtils.convertSpecialChars, and divideMessage is used
			// only to count SMS parts. The messaging app does the sending, through an ACTION_VIEW
			// intent carrying sms_body.
			String smsText = getResources().getString(
					R.string.shoppinglist_email_subject)
					+ "\n\n" + shoppingListManager.getShoppingListText();

			final String safeSmsText = IOUtils.convertSpecialChars(smsText);
			SmsManager smsManager = SmsManager.getDefault();
			ArrayList<String> messages = smsManager.divideMessage(safeSmsText);

			// More than one part means several messages. The user confirms after seeing the text
			// length and the part count.
			if (messages.size() > 1) {
				new AlertDialog.Builder(this)
						.setMessage(
								String.format(
										getResources().getString(
												R.string.mylist_more_sms),
										safeSmsText.length(), messages.size()))
						.setNegativeButton(R.string.cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// Does nothing
									}
								})
						.setPositiveButton(R.string.yes,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										Intent sendIntent = new Intent(
												Intent.ACTION_VIEW);
										sendIntent.putExtra("sms_body",
												safeSmsText);
										sendIntent
												.setType("vnd.android-dir/mms-sms");
										startActivity(sendIntent);
									}
								}).show();
			} else {
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);
				sendIntent.putExtra("sms_body", safeSmsText);
				sendIntent.setType("vnd.android-dir/mms-sms");
				startActivity(sendIntent);
			}
		} catch (ActivityNotFoundException e) {
			Log.e("Activity not found: " + e.getMessage());
		} catch (Exception e) {
			Log.e("Exception: " + e.getMessage());
		}
	}

	protected void clearShoppingList() {
		// On Yes the list is cleared, the bucket counters reset, and the footer and rows are
		// recomputed for the empty list.
		new AlertDialog.Builder(this)
				.setTitle(
						getResources().getString(R.string.mylist_dialog_clear_title))
				.setMessage(
						getResources().getString(
								R.string.mylist_dialog_clear_text))
				.setNegativeButton(R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Does nothing
							}
						})
				.setPositiveButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								MyListActivity.this.shoppingListManager
										.clearShoppingList();
								removeHeaders();
								resizeFooter();
								listAdapter.notifyDataSetChanged();
							}
						}).show();
	}

	/**
	 * Protected factory so that a subclass can supply its own adapter. init and setListView both
	 * create adapters through it.
	 */
	protected MyListAdapter getMyListAdapter(
			ShoppingListManager shoppingListManager, Activity activity) {
		return new MyListAdapter(shoppingListManager, activity);
	}

	/**
	 * Tag of the out-of-date notice row. getDraggableView does not reuse rows tagged with it,
	 * because the tag's default toString contains the class name with "Info".
	 */
	public static class InfoHolder {
		public ImageView imageView;
		public TextView messageView;
	}

	/**
	 * Tag of normal rows. It caches their child views so that recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		public ImageView chevronView;
		public TableRow containRow;
		public View disclosure;
		public ImageView flagView;
		public View indexNameContainer;
		public TextView indexNameView;
		public TextView titleView;
		public ImageView strikeFirtLine;
		public ImageView strikeSecondLine;
	}

	/**
	 * Adapter over the manager's lines for the draggable list. Binding rows also counts bucket
	 * headers and calls resizeFooter, and a queued line replacement is animated here.
	 */
	public class MyListAdapter extends DraggableListView.DraggableListAdapter {

		protected ShoppingListManager shoppingListManager;

		public MyListAdapter(ShoppingListManager shoppingListManager,
				Activity activity) {
			// A new adapter clears the bucket counters left by the previous rows.
			MyListActivity.this.removeHeaders();
			this.shoppingListManager = shoppingListManager;
		}

		public int getDraggableCount() {
			// One extra row, the out-of-date notice, is added for a signed-in member with sync
			// enabled and an out-of-date list. For example, four lines give a count of five, with
			// the notice at position four.
			return (MyListActivity.this.memberManager.getActiveMember()!=null
					&& MyListActivity.this.memberManager.getActiveMember().isSignedIn()
					&& MyListActivity.this.appiePreferences.isSynchronizationEnabled() && shoppingListManager
					.isShoppingListOutOfDate()) ? shoppingListManager
					.getShoppingListTotalCount() + 1 : shoppingListManager
					.getShoppingListTotalCount();
		}

		@Override
		public void notifyDataSetChanged() {
			// runOnUiThread runs this at once on the UI thread and posts it from any other thread,
			// so callers on any thread can refresh.
			runOnUiThread(new Runnable() {
				public void run() {
					// The counters reset before the redraw, so that each bucket header is counted
					// again as its row is bound.
					removeHeaders();
					if (appiePreferences.isSynchronizationEnabled()
							&& shoppingListManager.isShoppingListOutOfDate()
							&& listOutOfDate != null) {
						listOutOfDate.setVisibility(View.VISIBLE);
					}
					// The sort route button is shown only for a non-empty list.
					actionLooproute
							.setVisibility((shoppingListManager.hasShoppingList() && shoppingListManager
									.getShoppingListTotalCount() > 0) ? View.VISIBLE
									: View.GONE);
					MyListAdapter.super.notifyDataSetChanged();
				}
			});
		}

		public Object getDraggableItem(int position) {
			ShoppingListLine line = shoppingListManager
					.getShoppingListLine(position);
			// The dragged object is the line's first item, or null for a missing or empty line.
			return (line != null && line.getItemCount() >= 1) ? line
					.getShoppingListItems().get(0) : null;
		}

		/**
		 * Returns the sort bucket of the line at the given position if it
		 * starts a new bucket, otherwise null.
		 */
		private String getSequenceBucket(int position) {
			String thisSort = null;
			String bucket = null;
			ShoppingListLine line = shoppingListManager
					.getShoppingListLine(position);
			thisSort = line.getSortResult().toString();
			// Position 0 always starts a bucket. Any other position starts one only if its !=
			// check against the previous line's sort text holds; a null result means this row
			// shows no header.
			if (position == 0) {
				bucket = thisSort;
			} else {
				ShoppingListLine line2 = shoppingListManager
						.getShoppingListLine(position - 1);
				String thatSort = line2.getSortResult().toString();
				if (thatSort != thisSort) {
					bucket = thisSort;
				}
			}
			return bucket;
		}

		@Override
		public View getDraggableView(int position, View convertView,
				ViewGroup parent) {
			View row;
			// The position just past the last line is the out-of-date notice row counted by
			// getDraggableCount. It is always inflated fresh.
			if (position == shoppingListManager.getShoppingListTotalCount()) {
				row = getLayoutInflater().inflate(
						R.layout.mylist_outdate_row, null);

				InfoHolder holder = new InfoHolder();
				holder.imageView = (ImageView) row
						.findViewById(R.id.list_out_date_image);
				holder.messageView = (TextView) row
						.findViewById(R.id.list_out_date_text);
				row.setTag(holder);
				holder.imageView.setImageDrawable(getResources().getDrawable(
						R.drawable.mylist_no_sync));
				holder.messageView.setText(getResources().getString(
						R.string.mylist_sync_out_of_date));

			} else {
				ViewHolder holder = null;
				// A recycled view is reused only if it is a normal row. Without a view, or with a
				// notice row tagged by InfoHolder, a new row is inflated.
				if (convertView == null
						|| convertView.getTag().toString().indexOf("Info") != -1) {
					holder = new ViewHolder();
					row = getLayoutInflater().inflate(R.layout.mylist_row,
							parent, false);
					holder.containRow = (TableRow) row
							.findViewById(R.id.list_item_row);
					holder.indexNameContainer = row
						.findViewById(R.id.index_name_container);
					holder.indexNameView = (TextView)
						row.findViewById(R.id.index_name);
					holder.titleView = (TextView) row.findViewById(R.id.title);
					holder.strikeFirtLine = (ImageView) row.findViewById(R.id.strike_first_line);
					holder.strikeSecondLine = (ImageView) row.findViewById(R.id.strike_second_line);
					holder.disclosure = row
							.findViewById(R.id.disclosure);
					holder.chevronView = (ImageView) row
							.findViewById(R.id.chevron);
					holder.flagView = (ImageView) row.findViewById(R.id.flag);
					row.setTag(holder);											
				} else {
					holder = (ViewHolder) convertView.getTag();
					row = convertView;
				}
				// This makes all rows have an optional bullet-point (with
				// flag-icon).
				holder.chevronView.setVisibility(ImageView.INVISIBLE);

				// fill row-data
				final int finalPos = position;
				final ShoppingListLine line = shoppingListManager
						.getShoppingListLine(position);

				// Getting the title. Replace HTML tabs/breaks
				String lineTitle = line.getTitle() == null ? ""
						: line.getTitle().replace("\n", "").replace("\t", "");
				// titleNoCount keeps a plain copy of the displayed text, without markup, for
				// measuring the strike-through widths below.
				String titleNoCount = lineTitle; //title used for measuring
				// Escaped before any markup is appended, so that characters in the title are not
				// read as tags by Html.fromHtml.
				lineTitle = TextUtils.htmlEncode(lineTitle);

				if (line.getBonusPromotion() != null) {
					// A missing end or start date counts as 0 in the today and tomorrow checks.
					// The bonus suffix for ends today takes precedence over starts tomorrow, which
					// takes precedence over the plain bonus suffix.
					long endDate = line.getBonusPromotion().getEndDate() == null ? 0
							: line.getBonusPromotion().getEndDate().getTime();
					
					if (DateTimeUtils.isToday(endDate)) {
						lineTitle = lineTitle
								+ " <font color='#FFA000'>BONUS, t/m vandaag</font>";
						titleNoCount += " BONUS, t/m vandaag";
					} else {
						long startDate = line.getBonusPromotion()
								.getStartDate() == null ? 0 : line
								.getBonusPromotion().getStartDate().getTime();
						if (DateTimeUtils.isTomorrow(startDate)) {
							lineTitle = lineTitle + " <font color='#FFA000'>BONUS, v.a morgen</font>";
							titleNoCount += " BONUS, v.a morgen";
						} else {
							lineTitle = lineTitle + " <font color='#FFA000'>BONUS</font>";
							titleNoCount += " BONUS";
						}
					}
				}
				int itemCount = line.getItemQuantity();
				// A quantity above one is shown in small grey brackets, for example "(3)", and is
				// also added to the measured text.
				if (itemCount > 1) {
					lineTitle = lineTitle
							+ " <small><font color='grey'>(" + itemCount + ")</font></small>";
					titleNoCount = titleNoCount + " (" + itemCount + ")";
				}
				holder.titleView.setText(Html.fromHtml(lineTitle));

				// Resets the defaults on recycled rows before the branches below set what applies
				// to this line.
				holder.disclosure.setVisibility(View.VISIBLE);
				holder.flagView.setVisibility(View.GONE);
				holder.indexNameContainer.setVisibility(View.GONE);
				String sequenceBucket = null;
				// Bucket headers appear only in store order. Each header shown raises its bucket
				// counter and calls resizeFooter.
				if (this.shoppingListManager.isSortedByMyOrder() == false) {
					sequenceBucket = getSequenceBucket(position);
					if (sequenceBucket != null) {
						if (sequenceBucket == PRODUCT_KNOWN_SORT_KNOWN) {
							countBucketA++;
							holder.indexNameView.setText( 
									this.shoppingListManager.getShoppingListStoreUsedForSorting().getTitle());
						} else if (sequenceBucket == PRODUCT_KNOWN_SORT_UNKNOWN) {
							countBucketB++;
							holder.indexNameView.setText(R.string.mylist_sort_no_AH);
						} else if (sequenceBucket == PRODUCT_UNKNOWN) { 
							countBucketC++;
							holder.indexNameView.setText(R.string.mylist_sort_no_sort);
						} else if (sequenceBucket == PRODUCT_NOT_SORTED_YET) {
							countBucketD++;
							holder.indexNameView.setText(R.string.mylist_sort_no_sorted_yet);
						}
						holder.indexNameContainer.setVisibility(View.VISIBLE);
						resizeFooter();
					}
				}
				// Manages the handles in the cells -- add/delete, +/-
				if (line.isStricken()) {
					// For a stricken line the chevron becomes a delete icon and the disclosure
					// area deletes the line.
					holder.chevronView.setVisibility(View.VISIBLE);
					holder.chevronView
							.setImageResource(R.drawable.button_delete_icon_normal);
					holder.disclosure
							.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									// Deleting the last line resets the counters, so the footer
									// gets its space back.
									shoppingListManager.deleteLine(line);
									if (shoppingListManager
											.getShoppingListTotalCount() == 0) {
										removeHeaders();
									}
									resizeFooter();
									notifyDataSetChanged();
								}
							});
					final ImageView finalChevronView = holder.chevronView;
					holder.chevronView.setOnTouchListener(new OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								finalChevronView
										.setImageResource(R.drawable.button_delete_icon_pressed);
							} else if (event.getAction() == MotionEvent.ACTION_UP) {
								finalChevronView
										.setImageResource(R.drawable.button_delete_icon_normal);
							}
							// Returning false lets the touch reach other handlers; only the icon
							// image changes on press and release.
							return false;
						}

					});

					// set the max width first so that the number of chars
					// that fit on the first line can be calculated
					holder.titleView
							.setMaxWidth(screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? 
									getProperlyScaledSize(410)
									: getProperlyScaledSize(260));

					// breakText returns how many characters of the measured text fit within the
					// title's maximum width. Fewer than the full length means the text wraps, and
					// both strike images are needed.
					int firstLineChars = holder.titleView.getPaint().breakText(
							titleNoCount, true,
							screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? 
									getProperlyScaledSize(410)
									: getProperlyScaledSize(260),
							null);
					int titleLength = titleNoCount.length();
					boolean multiLine =  firstLineChars < titleLength ? true : false;

					// Moves the break back to a space or slash; this stays in range because
					// multiLine means the break is below the length. For example, with 22 fitting
					// characters and a space at index 18, the first strike covers 18 characters
					// and the second is measured from there.
					if (multiLine) {
						// backup to find a space
						while (firstLineChars > 0
								&& titleNoCount.charAt(firstLineChars) != ' '
								&& titleNoCount.charAt(firstLineChars) != '/') {
							firstLineChars--;
						}
						// add some padding to first line
						int secondLineChars = holder.titleView.getPaint()
								.breakText(
										titleNoCount.substring(firstLineChars,
												titleLength), true,
										screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? 
												getProperlyScaledSize(410)
												: getProperlyScaledSize(260),
										null);
						int firstLineWidth = (int) holder.titleView.getPaint()
								.measureText(titleNoCount, 0, firstLineChars);
						// The strike images are sized to the pixel widths measured for each line
						// of text. When two lines are struck, the first gets bottom padding of 10
						// scaled units.
						holder.strikeFirtLine.setMinimumWidth(firstLineWidth);
						holder.strikeFirtLine.setMaxWidth(firstLineWidth);
						holder.strikeFirtLine.setPadding(0, 0, 0, getProperlyScaledSize(10));
						holder.strikeFirtLine.setVisibility(View.VISIBLE);
						int secondLineWidth = (int) holder.titleView.getPaint()
								.measureText(titleNoCount, firstLineChars,
										firstLineChars + secondLineChars);
						holder.strikeSecondLine.setMinimumWidth(secondLineWidth);
						holder.strikeSecondLine.setMaxWidth(secondLineWidth);
						holder.strikeSecondLine.setVisibility(View.VISIBLE);
					} else {
						int firstLineWidth = (int) holder.titleView.getPaint()
								.measureText(titleNoCount, 0, firstLineChars);
						holder.strikeFirtLine.setMinimumWidth(firstLineWidth);
						holder.strikeFirtLine.setMaxWidth(firstLineWidth);
						holder.strikeFirtLine.setPadding(0, 0, 0, 0);
						holder.strikeFirtLine.setVisibility(View.VISIBLE);
						holder.strikeSecondLine.setVisibility(View.INVISIBLE);
					}

				} else {
					// A line that is not stricken hides the strike images. Its chevron and
					// disclosure are set by what the line links to, checked in this order: bonus,
					// recipe, cookbook ingredient, own recipe ingredient, new product, note,
					// finder product, bought or product items, then manual text.
					holder.strikeFirtLine.setVisibility(View.INVISIBLE);
					holder.strikeSecondLine.setVisibility(View.INVISIBLE);
					final ImageView finalChevronView = holder.chevronView;
					holder.chevronView
							.setImageResource(R.drawable.chevron_default);
					holder.chevronView.setOnTouchListener(new OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								finalChevronView
										.setImageResource(R.drawable.chevron_defaultonpress);
							} else if (event.getAction() == MotionEvent.ACTION_UP) {
								finalChevronView
										.setImageResource(R.drawable.chevron_default);
							}
							return false;
						}

					});
					
					if (line.getBonusPromotion() != null) {
						holder.flagView.setVisibility(View.GONE);
						holder.chevronView.setVisibility(View.VISIBLE);
						holder.chevronView
								.setImageResource(R.drawable.chevron_bonus_default);
						holder.chevronView.setOnTouchListener(new OnTouchListener() {
							public boolean onTouch(View v, MotionEvent event) {
								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									finalChevronView
											.setImageResource(R.drawable.chevron_bonus_defaultonpress);
								} else if (event.getAction() == MotionEvent.ACTION_UP) {
									finalChevronView
											.setImageResource(R.drawable.chevron_bonus_default);
								}
								return false;
							}

						});
						holder.disclosure
								.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										selectBonusFlagAtPosition(finalPos);
									}
								});
						// The title width shrinks when icons take room. For example, portrait uses
						// 260 scaled units for bonus rows and 210 for recipe rows.
						holder.titleView
								.setMaxWidth(screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? 
										getProperlyScaledSize(410)
										: getProperlyScaledSize(260));
					} else if (line.getRecipeID() != null) {
						holder.chevronView.setVisibility(View.VISIBLE);
						holder.chevronView
								.setImageResource(R.drawable.chevron_recept);
						holder.chevronView.setOnTouchListener(new OnTouchListener() {
							public boolean onTouch(View v, MotionEvent event) {
								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									finalChevronView
											.setImageResource(R.drawable.chevron_receptonpress);
								} else if (event.getAction() == MotionEvent.ACTION_UP) {
									finalChevronView
											.setImageResource(R.drawable.chevron_recept);
								}
								return false;
							}

						});
						holder.disclosure
								.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										selectRecipeFlagAtPosition(finalPos);
									}
								});
						holder.titleView
								.setMaxWidth(screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? 
										getProperlyScaledSize(370)
										: getProperlyScaledSize(210));
					} else if (line.getCookbookRecipeIngredientSLI() != null) {
						// If this is an ingredient from a cookbook recipe, it can't be deleted.
						holder.disclosure.setVisibility(View.INVISIBLE);
						holder.chevronView.setVisibility(View.VISIBLE);
						holder.chevronView
								.setImageResource(R.drawable.chevron_recept);
						holder.disclosure.setClickable(false);
						holder.titleView
								.setMaxWidth(screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? 
										getProperlyScaledSize(395)
										: getProperlyScaledSize(245));
					} else if (line.getOwnRecipeIngredientSLI() != null) {
						// If a user's own recipe was deleted, don't show
						// the recipe flag
						if (ownRecipeManager
								.getOwnRecipe(line.getOwnRecipeID()) != null) {
							holder.flagView.setVisibility(View.INVISIBLE);
							holder.chevronView.setVisibility(View.VISIBLE);
							holder.chevronView
									.setImageResource(R.drawable.chevron_recept);
							holder.disclosure
									.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {
											selectOwnRecipeFlagAtPosition(finalPos);
										}
									});
							holder.chevronView.setOnTouchListener(new OnTouchListener() {
								public boolean onTouch(View v, MotionEvent event) {
									if (event.getAction() == MotionEvent.ACTION_DOWN) {
										finalChevronView
												.setImageResource(R.drawable.chevron_receptonpress);
									} else if (event.getAction() == MotionEvent.ACTION_UP) {
										finalChevronView
												.setImageResource(R.drawable.chevron_recept);
									}
									return false;
								}

							});
							holder.titleView
									.setMaxWidth(screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? 
											getProperlyScaledSize(370)
											: getProperlyScaledSize(210));
							// Returns early, so the swap animation block below is skipped for
							// these rows.
							return row;
						} else {
							// The own recipe no longer exists, so the disclosure is hidden and
							// made inactive.
							holder.disclosure.setVisibility(View.INVISIBLE);
							holder.disclosure.setClickable(false);
						}
					} else if (line.getNewProduct() != null) {
						holder.chevronView.setVisibility(View.VISIBLE);

						holder.disclosure
								.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										selectNewProductFlagAtPosition(finalPos);
									}
								});
						holder.titleView
								.setMaxWidth(screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? 
										getProperlyScaledSize(395)

										: getProperlyScaledSize(245));
					} else if (line.getListNoteSLI() != null) {
						holder.chevronView.setVisibility(View.VISIBLE);
						holder.flagView
								.setImageResource(R.drawable.shoppinglistitem_label_note);
						holder.flagView.setVisibility(View.VISIBLE);
						holder.disclosure
								.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										selectNoteFlagAtPosition(finalPos);
									}
								});
						holder.titleView
								.setMaxWidth(screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? 
										getProperlyScaledSize(370)
										: getProperlyScaledSize(210));
					} else if (line.getFinderProductSLI() != null) {
						holder.chevronView.setVisibility(View.VISIBLE);

						holder.disclosure
								.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										// No action for finder products
									}
								});
					} else if (line.getBoughtProduct() != null
							|| line.getBoughtProductSLI() != null 
							|| line.hasProductSLI()
							|| (line.getBonusPromotionSLI() != null && line.getBonusPromotion() == null)) {
						// If this is a product taken from previously bought
						// list, don't show the disclosure button.
						// If this shopping list is a bonuspromotion that is
						// out of date, the bonustootje can't be deleted either
						 holder.disclosure.setVisibility(View.INVISIBLE);
						holder.disclosure.setClickable(false);
						holder.titleView
								.setMaxWidth(screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? 
										getProperlyScaledSize(395)
										: getProperlyScaledSize(245));
					} else {
						// Manual input, check to see if this one's in bonus
						if (line.getCustomItemSLI().isInBonus()) {
							// Manual items that checkTermInBonus marked as in bonus get the bonus
							// chevron. Their disclosure still opens the suggestions screen.
							holder.chevronView
									.setImageResource(R.drawable.chevron_bonus_default);
							holder.chevronView.setOnTouchListener(new OnTouchListener() {
								public boolean onTouch(View v, MotionEvent event) {
									if (event.getAction() == MotionEvent.ACTION_DOWN) {
										finalChevronView
												.setImageResource(R.drawable.chevron_bonus_defaultonpress);
									} else if (event.getAction() == MotionEvent.ACTION_UP) {
										finalChevronView
												.setImageResource(R.drawable.chevron_bonus_default);
									}
									return false;
								}

							});
						}
						holder.chevronView.setVisibility(View.VISIBLE);
						holder.disclosure
								.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										searchItemAtPosition(finalPos);
									}
								});
						holder.titleView
								.setMaxWidth(screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? 
										getProperlyScaledSize(410)
										: getProperlyScaledSize(260));
					}
				}

				// Perform swap animation
				if (replaceLine != null &&
						replaceLine == line) {
					// This row shows the line queued by replaceShoppingListItem. It turns light
					// grey and fades, and only when the animation ends does the manager swap in
					// the new item; the queue is then cleared and the list redrawn.
					final TableRow contain_row = holder.containRow;
					Animation animation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.replace_sll_item_fade);
					animation.setAnimationListener(new AnimationListener() {
						@Override
						public void onAnimationEnd(Animation arg0) {
							// Replace previous shopping item with new one and 
							// reset animation properties
							shoppingListManager.replaceShoppingListLine(finalPos, replaceLine, replaceItem);
							replaceLine = null;
							replaceItem = null;
							contain_row.setBackgroundColor(getResources().getColor(R.color.white));
							notifyDataSetChanged();
							resizeFooter();
						}
						@Override
						public void onAnimationRepeat(Animation arg0) {
						}
						@Override
						public void onAnimationStart(Animation arg0) {
						}
					});
					holder.containRow.setBackgroundColor(getResources().getColor(R.color.AH_lightgrey));
					holder.containRow.setAnimation(animation);
				}
				else {
					// Other rows drop any leftover animation and background from a recycled view.
					holder.containRow.setAnimation(null);
					holder.containRow.setBackgroundColor(getResources().getColor(R.color.white));
				}
			}
			return row;
		}

		/**
		 * Pending replacement set by replaceShoppingListItem. Both fields stay set until that
		 * row's animation ends.
		 */
		private ShoppingListLine replaceLine = null;
		private ProductSLI replaceItem = null;

		@Override
		public void swapDraggableItems(int from, int to) {
			// Dragging reorders the lines through the manager, and the drop listener in init saves
			// afterwards.
			shoppingListManager.swapLines(from, to);
		}

		@Override
		public void movedOverHeader(int itemPosition, int headerIndex,
				String identifier, boolean moveUp) {
			super.movedOverHeader(itemPosition, headerIndex, identifier, moveUp);
			Log.d("Moving item "
					+ shoppingListManager.getShoppingListLine(itemPosition).getTitle()
					+ " over header");

			// Crossing a bucket header moves the line into that bucket by setting its sort result
			// from the header's identifier.
			shoppingListManager.getShoppingListLine(itemPosition).setSortResult(
					SortResult.fromString(identifier));
		}
		
		public void replaceShoppingListItem(ShoppingListLine sll, ProductSLI newSll) {
			replaceLine = sll;
			replaceItem = newSll;
		}
	}

	/**
	 * Shows a dialog for adding a note to the list
	 *
	 * @param note The note if the dialog is opened to edit existing note. If null, the dialog is about adding new note
	 */
	private void showNoteDialog(ShoppingListItem note) {
		// With a note, its title is passed as existing_note for editing; with null, an empty note
		// opens. Both come back via RC_NOTE.
		Intent intent = new Intent(this, MyListNoteActivity.class);
		if(note != null)
			intent.putExtra("existing_note", note.getTitle());
		startActivityForResult(intent, RC_NOTE);
	}

	protected void showCustomSLIDialog(int position, ShoppingListItem item) {
		// The suggestions screen receives the line index and recipeIngredient false. Its result
		// returns as RC_SUGGESTION.
		Intent intent = new Intent(getBaseContext(),
				MyListSuggestionsActivity.class);
		intent.putExtra("shoppinglistline", position);
		intent.putExtra("recipeIngredient", false);
		startActivityForResult(intent, RC_SUGGESTION);
	}

	protected void showCustomSLIEditDialog(ShoppingListItem item) {
		// Returns the edited text as itemText through RC_CUSTOMSLI_EDIT, and that branch applies
		// it to lineForEditing.
		Intent intent = new Intent(getBaseContext(), MyListDetailActivity.class);
		intent.putExtra("itemText", item.getTitle());
		startActivityForResult(intent, RC_CUSTOMSLI_EDIT);
	}

	private void showEditListDialog() {
		Intent intent = new Intent(getBaseContext(), MyListEditActivity.class);
		// sorted is true when the list is in store order rather than input order.
		intent.putExtra("sorted", shoppingListManager.isSortedByMyOrder() ? false
				: true);
		startActivityForResult(intent, RC_EDIT_MODE);
	}

	private void showVoiceSearchMarketDialog() {
		new AlertDialog.Builder(this)
				.setTitle(
						getResources().getString(
								R.string.mylist_voice_search_market_title))
				.setMessage(
						getResources().getString(
								R.string.mylist_voice_search_market_text))
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Does nothing
							}
						})
				.setPositiveButton(R.string.mylist_voice_search_market_go,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									// Opens a market search for a voice search app. Any exception,
									// such as there being no market app, is caught and ignored.
									Intent intent = new Intent(
											Intent.ACTION_VIEW, Uri
													.parse("market://search?q=voicesearch"));
									startActivity(intent);
								} catch (Exception e) {
								}
							}
						}).show();
	}

	private void resizeFooter() {
		// Makes the footer image fill the space below the rows. It starts from a height chosen by
		// orientation and display height, then subtracts one row height per line, one header
		// height per non-empty bucket, and the sync header and out-of-date row when shown, never
		// going below FOOTER_DEFAULT.
		if (shoppingListManager.hasShoppingList()
				&& listView.getFooterViewsCount() > 0) {
			int defaultHeight;
			int height = getWindowManager().getDefaultDisplay().getHeight();
			if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {

				if (height > 480) {
					defaultHeight = getProperlyScaledSize(FOOTER_LONG_LANDSCAPE);
				} else if (height < 480) {
					defaultHeight = getProperlyScaledSize(FOOTER_SMALL_LANDSCAPE);
				} else {
					defaultHeight = getProperlyScaledSize(FOOTER_NORMAL_LANDSCAPE);
				}
			} else {
				if (height > 480) {
					defaultHeight = getProperlyScaledSize(FOOTER_LONG_PORTRAIT);
				} else if (height < 480) {
					defaultHeight = getProperlyScaledSize(FOOTER_SMALL_PORTRAIT);
				} else {
					defaultHeight = getProperlyScaledSize(FOOTER_NORMAL_PORTRAIT);
				}
			}
			myListFooter = (ImageView) findViewById(R.id.mylist_footer);

			// Example at density 1.5 in portrait with a display taller than 480: 609 minus 5 lines
			// × 69 = 345, minus one bucket header of 35, minus the sync header of 32, gives 197.
			int newHeight = defaultHeight 
					- ((shoppingListManager.getShoppingListTotalCount()
					* getProperlyScaledSize(SLI_HEIGHT)))
					- (countBucketA > 0 ? getProperlyScaledSize(INDEX_HEADER_HEIGHT) 
							: 0)
					- ((countBucketB > 0 ? getProperlyScaledSize(INDEX_HEADER_HEIGHT) 
							: 0))
					- ((countBucketC > 0 ? getProperlyScaledSize(INDEX_HEADER_HEIGHT) 
							: 0))
					- ((countBucketD > 0 ? getProperlyScaledSize(INDEX_HEADER_HEIGHT) 
							: 0))
					- ((this.appiePreferences.isSynchronizationEnabled() && 
							syncLabel != null ? getProperlyScaledSize(SYNC_HEADER_HEIGHT) 
							: 0))					
							- (appiePreferences.isSynchronizationEnabled()
									&& shoppingListManager.isShoppingListOutOfDate()
									&& syncLabel != null ? 
											getProperlyScaledSize(LIST_OUT_OF_DATE_HEIGHT) 
											: 0);
			// The result is clamped to the scaled FOOTER_DEFAULT, 72 at density 1.5. Eight lines
			// in the example above give -10, so the footer gets 72.
			myListFooter.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						newHeight > getProperlyScaledSize(FOOTER_DEFAULT) ? 
								newHeight: getProperlyScaledSize(FOOTER_DEFAULT)));
		}

	}

	protected int getProperlyScaledSize(int nonScaledSize) {
		// Rounds to the nearest pixel. At density 1.5, 46 gives (int)(69.0 + 0.5) = 69, and 21
		// gives (int)(31.5 + 0.5) = 32.
		return (int) (nonScaledSize * scale + 0.5f);
	}

	/**
	 * Initiate the creation of the options menu.
	 * 
	 * @param menu
	 *            the menu
	 * 
	 * @return true if the menu should be displayed, false while the list is
	 *         loading or syncing.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		/*
		 * Disable menu when list is loading or syncing. 
		 */
		
		if (!shoppingListManager.isLoadingShoppingList() && !shoppingListManager.isSyncingShoppingList()) {
			// The menu is built only when the list is neither loading nor syncing. Returning false
			// keeps the menu from showing.
			MenuInflater inflate = new MenuInflater(this);
			inflate.inflate(R.menu.my_list_menu, menu);
			return true;
		} 
		return false;
	}

	
	/**
	 * Initializes the menu items
	 *
	 * @param menu
	 *            the menu
	 *
	 * @return true if the menu should be displayed
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (shoppingListManager.isSyncingShoppingList()) {
			return false;
		}
		// With no lines, the line actions are hidden and the note item uses its short title.
		boolean enableLineOptions = (shoppingListManager
				.getShoppingListTotalCount() > 0) ? true : false;
		
		menu.findItem(R.id.item_looproute).setVisible(enableLineOptions);
		menu.findItem(R.id.item_remove_stricken).setVisible(enableLineOptions);
		menu.findItem(R.id.item_email).setVisible(enableLineOptions);
		menu.findItem(R.id.item_note).setTitle( enableLineOptions ? 
				R.string.shoppinglistmenu_note: R.string.shoppinglistmenu_note_short);
		menu.findItem(R.id.item_edit).setVisible(enableLineOptions);
		menu.findItem(R.id.item_remove).setVisible(enableLineOptions);
		menu.findItem(R.id.item_sms).setVisible(enableLineOptions);

		return true;
	}
	@Override
	/**
	 * Handles the menu item selections
	 *
	 * @param featureId The feature id of the menu item 
	 * @param item      The menu item
	 *
	 * @return true if the item handling has been completed
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item_home:
			// The menu item id doubles as the request code, so the result reaches the default
			// branch of onActivityResult unless it equals one of the RC codes.
			startActivityForResult(new Intent(getBaseContext(),
					MainActivity.class), item.getItemId());
			break;
		case R.id.item_remove_stricken:
			showDeleteStrickenDialog();
			break;
		case R.id.item_looproute:
			startStoreFinder();
			break;
		case R.id.item_remove:
			clearShoppingList();
			break;
		case R.id.item_note:
			showNoteDialog(null);
			break;
		case R.id.item_email:
			emailShoppingList();
			break;
		case R.id.item_sms:
			smsShoppingList();
			break;
		case R.id.item_sync:
			// Makes the same decision as the action bar sync button in init().
			if (memberManager.getActiveMember() == null || 
					!memberManager.getActiveMember().isSignedIn()) {
				startSyncWizard();
			} else {
				if (appiePreferences.isSynchronizationEnabled()) {
					doSynchronize();
				} else {
					showSyncDisabledDialog();
				}
			}
			break;
		case R.id.item_edit:
			showEditListDialog();
			break;
		}
		// Every selection is reported as handled, including ids not listed above.
		return true;
	}

	private void startSyncWizard() {
		Intent intent = new Intent(getBaseContext(),
					SyncWizardActivity.class);
			startActivityForResult(intent, RC_SYNC);
		}

	@Override
	public void receivedStoreSequenceError(Object sender, AppieError error) {
		// Error code "SEC001" selects the bad-credentials text, and any other error selects the
		// generic shopping order text. The progress bar started by the sort request is then
		// hidden.
		new AlertDialog.Builder(this)
				.setTitle(
						getResources().getString(
								R.string.no_connection_error_title_shopping_order))
				.setMessage(
						"SEC001".equals(error.getCode()) ? 
								getResources().getString(R.string.bad_credentials_text) : 
								getResources().getString(R.string.no_connection_error_text_shopping_order))
				.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Do nothing
							}
						}).show();
		actionBarProgressBar.setVisibility(View.INVISIBLE);
	}

	public void removeHeaders() {
		// Only the counters are reset; no views are removed. Rows count their headers again when
		// they are next bound.
		countBucketA = countBucketB = countBucketC = countBucketD = 0;
	}

	public void removeFromBucket(SortResult sortResult) {
		// Decrements one counter. Any result outside the first three cases, such as not sorted
		// yet, counts against bucket D.
		switch (sortResult) {
		case PRODUCT_KNOWN_SORT_KNOWN:
			countBucketA--;
			break;
		case PRODUCT_KNOWN_SORT_UNKNOWN:
			countBucketB--;
			break;
		case PRODUCT_UNKNOWN:
			countBucketC--;
			break;
		default:
			countBucketD--;
			break;

		}
	}

	@Override
	public void beganSynchingShoppingList(Object sender) {
		// When a sync starts, the sync bar is shown, the list scrolls to the header, and the list,
		// scan button, input and action buttons are locked until a bonus or error callback unlocks
		// them.
		Log.v("Sync started");
		showSyncBar();
		hideLastUpdatedBar();
		listView.setSelection(0);
		listView.setEnabled(false);
		scanButton.setEnabled(false);	
		editText.setEnabled(false);
		setActionsState(false);
	}

	private void showSyncBar() {
		// Null when the plain header is in use, so these helpers then do nothing.
		if (syncProgressBar != null) {
			syncProgressBar.setVisibility(View.VISIBLE);
			syncLabel.setVisibility(View.VISIBLE);
		}
	}

	private void hideSyncBar() {
		if (syncProgressBar != null) {
			syncProgressBar.setVisibility(View.GONE);
			syncLabel.setVisibility(View.GONE);
			listOutOfDate.setVisibility(View.GONE);
		}
	}

	private void showLastUpdatedBar() {
		if (lastUpdateLabel != null) {
			String msg = getResources().getString(
					R.string.mylist_last_sync_update);
			// Shows the time since the last sync, or the fixed text "onbekend" when no sync date
			// is known.
			if (shoppingListManager.getLastSyncDate() != null) {
				String syncUpdatedMsg = DateTimeUtils
						.getInstance(getBaseContext()).getTimeDiffString(
								shoppingListManager.getLastSyncDate().getTime());
				lastUpdateLabel.setText(String.format(msg, syncUpdatedMsg));
			} else {
				lastUpdateLabel.setText(String.format(msg, "onbekend"));
			}
			lastUpdateLabel.setVisibility(View.VISIBLE);
		}
		// The out-of-date image is shown whenever the manager reports the list as out of date.
		if (shoppingListManager.isShoppingListOutOfDate() && listOutOfDate != null) {
			listOutOfDate.setVisibility(View.VISIBLE);
		}
	}

	private void hideLastUpdatedBar() {
		if (lastUpdateLabel != null) {
			lastUpdateLabel.setVisibility(View.GONE);
			listOutOfDate.setVisibility(View.GONE);
		}
	}

	@Override
	public void finishedSyncingShoppingList(Object sender) {
		Log.v("Sync 'complete'");
		// Only the list is re-enabled here. The bonus request that follows ends in
		// receivedBonusPromotions or receivedProductError, which restore the header and the rest
		// of the controls.
		listView.setEnabled(true);
		productManager.getBonusPromotions();

	}

	@Override
	public void finishedSyncingShoppingListWithError(Object sender,
			AppieError error) {
		Log.v("Sync failed");
		// Restores the controls that the sync start locked, reports the error, then rebuilds the
		// list from the manager.
		hideSyncBar();
		showLastUpdatedBar();
		scanButton.setEnabled(true);
		editText.setEnabled(true);
		listView.setEnabled(true);
		setActionsState(true);
		new AlertDialog.Builder(this)
				.setTitle(
						getResources().getString(
								R.string.mylist_sync_failed_title))
				.setMessage(
						"SEC001".equals(error.getCode()) ? 
								getResources().getString(R.string.bad_credentials_text) : 
								getResources().getString(R.string.mylist_sync_failed_text))
				.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Do nothing
							}
						}).show();
		setListView();
	}
	
	@Override
	public void finishedCheckingTermsInBonus(Object sender) {
		// Redraws once the bonus checks for newly added items finish, so that matching manual
		// items show the bonus chevron.
		listAdapter.notifyDataSetChanged();
	}

	private void doSynchronize() {
		// Ignored while loading, while syncing, or when synchronization is disabled. The first
		// sync also sets the used flag in preferences.
		if (!this.shoppingListManager.isLoadingShoppingList()
				&& !this.shoppingListManager.isSyncingShoppingList()
				&& appiePreferences.isSynchronizationEnabled()) {
			getTrackerManager().trackEvent(
					TrackerEventCategory.CATEGORY_MY_LIST,
					TrackerEventAction.MYLIST_SYNCING, "", 1);
			if (!appiePreferences.isSynchronizationUsed()) {
				appiePreferences.setSynchronizationUsed();
			}
			this.shoppingListManager.synchronizeShoppingList();
		}
	}

	private void setActionsState(boolean state) {
		// Enables or disables both action bar buttons; called with false at sync start and with
		// true when the sync flow ends.
		actionLooproute.setEnabled(state);
		actionSync.setEnabled(state);
	}

	/**
	 * ProductListener callbacks that this screen does not need are left empty.
	 */
	@Override
	public void receivedNewProducts(Object sender, List<NewProduct> list) {
	}

	@Override	
	public void receivedBonusPromotions(Object sender, BonusPromotionsContainer bonus) {
		
		// Applies the bonus promotions to the list's items before the UI is unlocked and rebuilt.
		// This callback ends the sync flow that beganSynchingShoppingList started.
		shoppingListManager.updateShoppingListBonusItems(bonus.getBonusPromotions());
		
		hideSyncBar();
		showLastUpdatedBar();
		scanButton.setEnabled(true);
		editText.setEnabled(true);
		setActionsState(true);
		setListView();
	}

	@Override
	public void receivedBoughtProducts(Object sender, BoughtProductList products) {
	}

	@Override
	public void receivedProductError(Object sender, AppieError error) {
		// Performs the same unlock and rebuild as after bonus data, but leaves the items
		// unchanged.
		hideSyncBar();
		showLastUpdatedBar();
		scanButton.setEnabled(true);
		editText.setEnabled(true);
		setActionsState(true);
		setListView();
	}
	
	protected String googleAnalyticsName() {
		// Fixed screen name "mylist" for this activity.
		return "mylist";
	}
	
}
