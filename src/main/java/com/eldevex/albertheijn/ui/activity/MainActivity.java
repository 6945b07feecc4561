/*
 * Shows the home screen: a grid of nine tiles, each opening one section of the app, with badges
 * for the shopping-list item count and for unread important news. onCreate builds the grid and
 * registers listeners for member, version, news and shopping-list events, and onDestroy removes
 * them again. Member creation shows a progress dialog. Cancelling that dialog brings up a waiting
 * dialog, which either quits the app or shows the progress again. A new active member closes these
 * dialogs and calls initializationHelper.versionCheck(). A supported version starts preloading and
 * fetches news, and an unsupported one shows a dialog that closes the app.
 */
package com.eldevex.albertheijn.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.AppieApplication;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingList;
import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.data.domain.news.NewsList;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.data.manager.NewsManager;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.data.manager.VersionManager;
import com.eldevex.albertheijn.listener.MemberManagerListener;
import com.eldevex.albertheijn.listener.NewsListener;
import com.eldevex.albertheijn.listener.ShoppingListListener;
import com.eldevex.albertheijn.listener.VersionListener;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.bonus.BonusActivity;
import com.eldevex.albertheijn.ui.activity.general.WhatsNewActivity;
import com.eldevex.albertheijn.ui.activity.help.HelpActivity;
import com.eldevex.albertheijn.ui.activity.mylist.MyListActivity;
import com.eldevex.albertheijn.ui.activity.news.NewsActivity;
import com.eldevex.albertheijn.ui.activity.products.ProductsActivity;
import com.eldevex.albertheijn.ui.activity.recipes.RecipesActivity;
import com.eldevex.albertheijn.ui.activity.settings.SettingsActivity;
import com.eldevex.albertheijn.ui.activity.stores.StoreFinderActivity;
import com.eldevex.albertheijn.ui.activity.watvindjij.WatVindJijActivity;
import com.eldevex.albertheijn.ui.component.provider.ImageManagerProvider;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.InitializationHelper;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.MenuHelper;
import com.eldevex.albertheijn.util.PreloadHelper;

public class MainActivity extends AbstractBaseActivity
		implements NewsListener, ShoppingListListener, DialogInterface.OnCancelListener {
	
	@Inject private NewsManager newsManager;
	@Inject private MemberManager memberManager;
	@Inject private PreloadHelper preloadHelper;
	@Inject private InitializationHelper initializationHelper;
	@Inject private ShoppingListManager shoppingListManager;
	@Inject private AppiePreferences appiePreferences;
	@Inject private VersionManager versionListener;
	
	/**
	 * Read by HomeScreenAdapter.getView to show the news badge. receivedNews sets it and
	 * receivedNewsError clears it.
	 */
	private boolean haveImportantNews;
	
	/**
	 * Created in startMemberCreation only while null, or again from the waiting dialog's negative
	 * button. It is cancelable and has this activity as its cancel listener, so cancelling it ends
	 * in onCancel.
	 */
	private ProgressDialog progressDialog;
	private AlertDialog waitingDialog;
	
	/**
	 * Grid positions. They must follow the order of mThumbIds and mLabelIds and the cases in the
	 * click switch, or tiles open the wrong section.
	 */
	private final static int MY_LIST = 0;
	private final static int BONUS = 1;
	private final static int PRODUCTS = 2;
	private final static int RECIPES = 3;
	private final static int NEWS = 4;
	private final static int SHOPS = 5;
	private final static int WATVINDJIJ = 6;
	private final static int CUSTOMER_SERVICE = 7;
	private final static int SETTINGS = 8;
	
	public MainActivity() {
		super();
		haveImportantNews = false;
	}
	
	private VersionListener vListener = new VersionListener() {
		
		// On the first start after install, WhatsNewActivity opens on top of the home screen once
		// preloading and the news request have started.
		@Override
		public void versionIsSupported() {
			Log.d("Version supported, hooray \\o/ -> start preloading");
			
			preloadHelper.startPreloading();
			newsManager.getNews();
			
			if (appiePreferences.isFirstTimeStartupAfterInstall()) {
				Intent whatsNewIntent = new Intent(MainActivity.this, WhatsNewActivity.class);
				startActivity(whatsNewIntent);
			}
		}
		
		@Override
		public void versionIsNotSupported() {
			Log.i("Appie is unsupported. Notify user");
			showCloseAppDialog(getString(R.string.version_not_supported_title),
							   getString(R.string.version_not_supported_text),
							   R.string.close);
		}
	};
	
	/**
	 * memberCreated is a no-op. The other callbacks drive the progress, waiting and close-app
	 * dialogs.
	 */
	private MemberManagerListener mListener = new MemberManagerListener() {

		@Override
		public void memberCreated(Member m) { }

		@Override
		public void activeMemberChanged(Member m) {
			
			// Both dialogs may be absent, for example when the member changes without creation
			// having been shown, so each is checked before dismissing.
			if (progressDialog!= null) {
				progressDialog.dismiss();
			}
			
			if (waitingDialog!= null) {
				waitingDialog.dismiss();
			}
			
			initializationHelper.versionCheck();
		}

		@Override
		public void memberCreationFailed(String msg) {
			// Nothing is shown when no progress dialog exists. Otherwise a non-empty server
			// message is used as the text, and a null or empty one falls back to the default
			// string.
			if (progressDialog != null) {
				if (msg != null && !msg.equalsIgnoreCase("")) {
					progressDialog.dismiss();
					
					showCloseAppDialog(getString(R.string.main_member_creation_failed_title),
									   msg,
									   R.string.ok);
				} else {
					progressDialog.dismiss();

					showCloseAppDialog(getString(R.string.main_member_creation_failed_title),
									   getString(R.string.main_member_creation_failed_text),
									   R.string.ok);
				}
			}
		}

		@Override
		public void startMemberCreation() {
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(MainActivity.this,
		                null,
		                getString(R.string.main_creating_member),
		                true,
		                true,
		                MainActivity.this);
			}
		}
	};
	
	/**
	 * Ends in a dialog whose only way out is quitting the app. It is not cancelable, and its key
	 * listener returns true for every key, so Back cannot dismiss it.
	 */
	private void showCloseAppDialog(String dialogTitle, String dialogMessage, int buttonResource) {
		new AlertDialog.Builder(this)
		    .setTitle(dialogTitle)
		    .setMessage(dialogMessage)
		    .setCancelable(false)
		    .setPositiveButton(buttonResource, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) { 
		        	killAppie();
		        }
		     })
		     .setOnKeyListener(new DialogInterface.OnKeyListener() {
		    	 @Override
		    	 public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		    		 // Only confirming keys close the app; all other keys are swallowed
		    		 switch (keyCode) {
		    		 case KeyEvent.KEYCODE_ENTER:
		    		 case KeyEvent.KEYCODE_DPAD_CENTER:
		    			killAppie();
		    			break;
		    		 default:
		    			break;
		    		 }
		    		 
		    		 return true;
		    	 }
		     })
		     .show();
	}
	
	/**
	 * Reached only from onCancel. The positive button dismisses the progress dialog and quits, and
	 * the negative button shows a new progress dialog that is again cancelable back into this
	 * method.
	 */
	private void showWaitingDialog() {
		waitingDialog = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.main_member_creation_waiting_title))
				.setMessage(getString(R.string.main_member_creation_waiting_text))
				.setCancelable(false)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { 
						progressDialog.dismiss();
						killAppie();
					}
				})
				.setNegativeButton(R.string.main_member_creation_waiting_button, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						progressDialog = ProgressDialog.show(MainActivity.this,
								null,
								getString(R.string.main_creating_member),
								true,
								true,
								MainActivity.this);
					}
				})
				.show();
	}
	
	private void killAppie() {
		AppieApplication.killAppie();
	}
	
	/**
	 * setContentView must come before init(), which looks up the grid view.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
		
		memberManager.addMemberManagerListener(mListener);
		versionListener.addVersionListener(vListener);
		NotificationCenter.defaultCenter().registerForNewsNotifications(this);
		NotificationCenter.defaultCenter().registerForShoppingListNotifications(this);
		
		// The adapter is built here, before initialization runs. receivedNewsError and
		// receivedShoppingList use the adapter without a null check.
		init();
		
		// Any failure in initialization or in fetching the spinner image manager is only logged,
		// and the home screen stays open.
		try {
			initializationHelper.initialize();
			ImageManagerProvider.getSpinnerImageManager();
		} catch (Throwable t) {
			Log.e("AppieApplication init error " + t.getMessage());
		}
	}
	
    @Override
    public void onDestroy() {
    	versionListener.removeVersionListener(vListener);
        memberManager.removeMemberManagerListener(mListener);
        NotificationCenter.defaultCenter().removeObserver(this);
        super.onDestroy();
    }
    
    public class HomeScreenAdapter extends BaseAdapter {

        /**
         * Icons and labels are indexed by grid position. The two arrays must have the same length,
         * because getCount uses only mThumbIds.
         */
        private int[] mThumbIds = {
        		R.drawable.icon_homescreen_mijnlijst,
                R.drawable.icon_homescreen_bonus,
                R.drawable.icon_homescreen_producten,
                R.drawable.icon_homescreen_recepten,
                R.drawable.icon_homescreen_nieuws,
                R.drawable.icon_homescreen_winkels,
                R.drawable.icon_homescreen_watvindjij,
                R.drawable.icon_homescreen_klantenservice,
                R.drawable.icon_homescreen_instellingen
        };
        
        private int[] mLabelIds = {
        		R.string.my_list,
        		R.string.bonus,
                R.string.products, 
                R.string.recipes, 
                R.string.news,
                R.string.shops,
                R.string.watvindjij,
                R.string.help,
                R.string.settings 
        };

        
        public int getCount() {
            return mThumbIds.length;
        }

        /**
         * The click listener works from the position alone, so no item or id is needed.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView == null) {
                LayoutInflater inflater = getLayoutInflater();

                // Inflated without a parent; the GridView adds the returned view itself.
                view = inflater.inflate(R.layout.homescreen_grid_item, null);
            }
            else {
                view = convertView; 
            }
            
            ((ImageView)view.findViewById(R.id.icon)).setImageResource(mThumbIds[position]);
            
            ((TextView)view.findViewById(R.id.label)).setText(mLabelIds[position]);            
            
            // The badge shows the count only on the My List tile, and only when it is above zero;
            // a count of 3 shows "3". The explicit GONE branch is needed because a recycled view
            // may still carry a visible badge from another tile.
            if (position == MY_LIST && shoppingListItemCount > 0) {
            	View labelMijnLijst = view.findViewById(R.id.labelMijnLijst);
                ((TextView)labelMijnLijst.findViewById(R.id.count)).setText(""+shoppingListItemCount);           
                labelMijnLijst.setVisibility(View.VISIBLE);
            }
            else {
            	view.findViewById(R.id.labelMijnLijst).setVisibility(View.GONE);
            }
            
            if (position == NEWS && haveImportantNews) {
            	view.findViewById(R.id.labelNews).setVisibility(View.VISIBLE);
            }
            else {
            	view.findViewById(R.id.labelNews).setVisibility(View.GONE);
            }
            
            // On screens taller than 854 px each tile gets 40 dp of bottom padding, rounded to the
            // nearest pixel. At density 1.5 that is (int)(60.5) = 60 px.
            if (getResources().getDisplayMetrics().heightPixels > 854) {
            	float scale = getResources().getDisplayMetrics().density;
            	view.setPadding(0, 0, 0, (int)(40 * scale + 0.5f));
            }
            
            return view;
        }
    }

    /**
     * Built once in init() and refreshed by the focus, news and shopping-list callbacks.
     */
    private HomeScreenAdapter adapter = null;
    /**
     * Shown by the My List badge. It is refreshed from shoppingListManager on window focus and on
     * each received shopping list.
     */
    private int shoppingListItemCount = 0;

	private void init() {
        GridView gridview = (GridView) findViewById(R.id.gridview);
        
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.d("window metrics " + "height= " + metrics.heightPixels + " width= " + metrics.widthPixels + " density= " 
        		+ metrics.density);
        
        float scale = metrics.density;
        
        // Grid padding depends on the screen height in pixels
        if (metrics.heightPixels == 800) {
        	gridview.setPadding((int)(30 * scale + 0.5f), (int)(85 * scale + 0.5f), (int)(30 * scale + 0.5f), 0);
        } else if (metrics.heightPixels == 854){
        	gridview.setPadding((int)(30 * scale + 0.5f), (int)(100 * scale + 0.5f), (int)(30 * scale + 0.5f), 0);
        } else if (metrics.heightPixels > 854) {
        	gridview.setPadding((int)(45 * scale + 0.5f), (int)(125 * scale + 0.5f), (int)(45 * scale + 0.5f), 0);
        }
        
        
        adapter = new HomeScreenAdapter();
        gridview.setAdapter(adapter);

        
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

            	Class<?> clz = null;
            	
            	// A position outside 0 to 8 leaves clz null, so nothing is started.
            	switch (position) {
            		case MY_LIST: 
            			clz = MyListActivity.class;
            			break;
            		case BONUS:
            			clz = BonusActivity.class;
            			break;
            		case PRODUCTS:
            			clz = ProductsActivity.class;
            			break;	
            		case RECIPES:
            			clz = RecipesActivity.class;
            			break;
            		case NEWS:
            			clz = NewsActivity.class;
            			break;
            		case SHOPS:
            			clz = StoreFinderActivity.class;
            			break;
            		case WATVINDJIJ:
            			clz = WatVindJijActivity.class;
            			break;
            		case CUSTOMER_SERVICE:
            			clz = HelpActivity.class;
            			break;
            		case SETTINGS:
            			clz = SettingsActivity.class;
            			break;
            	}
            	
            	if (clz != null) {
            		startActivity(new Intent(getBaseContext(), clz));
            	}
            }
        });
    }
    
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.d("Homescreen focus: " + hasFocus);
		// Regaining focus, for example on returning from the shopping list screen, re-reads the
		// item count so the badge is current.
		if (hasFocus) {
			shoppingListItemCount = shoppingListManager.getShoppingListItemCount();
			adapter.notifyDataSetChanged();
		}
	}
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	return MenuHelper.handleOnCreateOptionsMenu(R.menu.homescreen_menu, menu, this);
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Whatever item is chosen, the menu action quits the app.
		killAppie();
		return true;
	}

	@Override
	public void receivedNews(Object sender, NewsList news) {
		// The badge counts only important news newer than the last one the user read, as stored in
		// preferences.
		haveImportantNews = news.hasImportantNewsAfter(appiePreferences.lastReadImportantNews());
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void receivedNewsError(Object sender, AppieError error) {
		haveImportantNews = false;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void receivedShoppingList(Object sender, ShoppingList shoppingList) {
		shoppingListItemCount = shoppingListManager.getShoppingListItemCount();
		adapter.notifyDataSetChanged();
	}

	/**
	 * The remaining shopping-list callbacks need no action on the home screen.
	 */
	@Override
	public void receivedStoreSequenceError(Object sender, AppieError error) {
	}

	@Override
	public void finishedSyncingShoppingList(Object sender) {
	}

	@Override
	public void finishedSyncingShoppingListWithError(Object sender,
			AppieError e) {
	}

	@Override
	public void beganSynchingShoppingList(Object sender) {
	}

	@Override
	public void finishedCheckingTermsInBonus(Object sender) {
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		showWaitingDialog();
	}

	@Override
	protected String googleAnalyticsName() {
		return "springboard";
	}
}
