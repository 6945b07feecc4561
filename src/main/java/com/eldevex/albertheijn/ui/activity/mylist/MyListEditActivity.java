/*
 * Provides the editing screen for the shopping list, built on the shared list screen
 * MyListActivity. initGUI swaps in a draggable list view with one header and one footer. init
 * hides the sync and walking-route buttons, shows the remove-list button and turns off long
 * clicks. When the required "sorted" extra is true, getMyListAdapter inserts a header row wherever
 * the sort segment changes and counts them in numHeaders, which resizeFooter subtracts when it
 * sizes the blank footer. Each row drawn by the inner adapter offers delete, plus and minus
 * controls, and strike-through images sized to the measured text. Removing the last line, or
 * confirming the clear dialog, clears the list, removes headers, runs init again and finishes the
 * activity, in that order.
 */
package com.eldevex.albertheijn.ui.activity.mylist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItem;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListLine;
import com.eldevex.albertheijn.data.domain.bsl.SortResult;
import com.eldevex.albertheijn.data.domain.store.Store;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.ui.activity.MainActivity;
import com.eldevex.albertheijn.ui.activity.settings.walkingroute.WalkingRouteStoreActivity;
import com.eldevex.albertheijn.ui.component.DraggableListView;
import com.eldevex.albertheijn.util.Log;

import java.util.List;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * Keeps the inherited managers and fields (listView, shoppingListManager, screenOrientation,
 * scale) but replaces the layout, adapter, menu and item selection with editing behaviour.
 */
public class MyListEditActivity extends MyListActivity {

    @InjectView(value=R.id.action_remove_list)
    protected ImageButton actionRemoveList;
    
    /**
     * Number of segment headers that getMyListAdapter inserted. It is reset there and multiplied
     * by the header height in resizeFooter, so each segment takes one header height off the
     * footer.
     */
    private int numHeaders = 0;
    /**
     * Row position drawn invisible in getDraggableView. Nothing in this class assigns it, so with
     * -1 no position matches and every row is shown.
     */
    private int dragPosition = -1;
    
    // Extras:
    public static final String MYLIST_SORTED = "sorted";
    /**
     * The extra is injected with optional=false, so the starting intent must carry "sorted". The
     * flag decides whether segment headers are built and whether the walking-route menu item is
     * enabled.
     */
    @InjectExtra(optional = false, value = MyListEditActivity.MYLIST_SORTED)
    private boolean listSorted = false;
    
    @Override
    protected void initGUI() {
        // Inflate the view from a predefined XML layout
        setContentView(R.layout.mylistedit);
        // The layout's list must be a DraggableListView, or this cast fails. The flags tell it
        // that position 0 is a header and that a footer follows the lines.
        DraggableListView draggableListView = (DraggableListView) findViewById(R.id.mylistedit);
        draggableListView.setHasTopHeader(true);
        draggableListView.setHasFooter(true);
        // Stored in the inherited listView, so the shared code of the base screen works on the
        // draggable list.
        listView = draggableListView;
            
        // add a header and a footer
        View footerView = getLayoutInflater().inflate(R.layout.mylist_footer, null);
        View headerView = getLayoutInflater().inflate(R.layout.mylist_header, null);
        // Headers and footers are added here, before any adapter is set, because older ListView
        // versions reject them once setAdapter has been called.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
  
        // Orientation and density are cached for resizeFooter and for the row layout, which pick
        // their sizes by orientation.
        screenOrientation = getResources().getConfiguration().orientation;
        scale = getBaseContext().getResources().getDisplayMetrics().density;
    }
    
    @Override
    protected void init() {

        super.init();
        // Sync and walking route are reached only through the menu on this screen; the remove-list
        // button takes their place.
        actionSync.setVisibility(View.GONE);
        actionLooproute.setVisibility(View.GONE);
        actionRemoveList.setVisibility(View.VISIBLE);

        // Add all listeners
        actionRemoveList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                clearShoppingList();
            }
        });

        // Called on every init, including the re-init after a line is deleted, so the footer
        // spacer follows the current line count.
        resizeFooter();
        
        // Remove the long click listener, as long clicking an item should do nothing here.
        listView.setOnItemLongClickListener(null);
    }

    @Override
    protected void selectItemAtIndex(final int position) {
        // Do nothing
        //
        // Suppress the default behaviour of selecting an item, as this screen is only for editing the shopping list.
    }
    
    @Override
    protected void clearShoppingList() {
        // The user must confirm before the list is cleared. "No" only dismisses the dialog.
        new AlertDialog.Builder(this)
        .setTitle(getResources().getString(R.string.mylist_dialog_clear_title))
        .setMessage(getResources().getString(R.string.mylist_dialog_clear_text))
        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
                public void onClick(DialogInterface dialog, int which) {
                    // do nothing
                }
        })
        .setPositiveButton(R.string.yes,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The data is cleared first, then the header views are removed and init redraws
                // the empty list, and only then does finish close the screen.
                shoppingListManager.clearShoppingList();
                removeHeaders();
                init();
                finish();
            }
        })
        .show();

    }
    
    @Override
    protected MyListAdapter getMyListAdapter(final ShoppingListManager myListManager, final Activity myListActivity) {
        
        // Without sorting the adapter is returned bare, with no section headers.
        MyListEditAdapter myListEditAdapter = new MyListEditAdapter(myListManager, myListActivity);
        
        // A but tricky to get the segments: they are not by section (in input), but needed (in output) by total
        if (listSorted) {
            // Walks every line in list order. curOffset counts list rows including the headers
            // already placed, because addHeader needs the row where the header appears. Example:
            // sort results A, A, B put header A at row 0 (the line lands at row 1), the second A
            // line at row 2, header B at row 3 and the B line at row 4; numHeaders ends at 2.
            int totalNumLines = myListManager.getShoppingListTotalCount();
            String segmentID = "";      // Initialize so that first never is the same
            int curOffset = 0;          // Current offset in the listView (start with no headers)
            numHeaders = 0;             // Current number of headers in total
            for (int pos = 0; pos < totalNumLines; pos++) {
                SortResult sortResult = myListManager.getShoppingListLine( pos).getSortResult();
                // A line with a null sort result never gets a header and leaves segmentID
                // unchanged. So lines A, null, A produce one header only.
                String newSegment = sortResult != null ? sortResult.toString() : null;
                if (sortResult != null && !segmentID.equals(newSegment)) {
                    // A new segment (add a header):
                    Log.d( "Add header '" + newSegment + "' at pos: " + pos);
                    View headerView = getSortingHeader(newSegment);
                    // The first header gets NONE, all later headers UP_DOWN
                    DraggableListView.DraggableListAdapter.MovePosition mp = (pos != 0)
                            ? DraggableListView.DraggableListAdapter.MovePosition.UP_DOWN
                            : DraggableListView.DraggableListAdapter.MovePosition.NONE;
                    // The choice depends on pos, not on the header count. If the first line has no
                    // sort result, the first header placed still gets UP_DOWN.
                    myListEditAdapter.addHeader( curOffset, headerView, newSegment, mp);
                    curOffset++;
                    numHeaders++;
                    segmentID = newSegment;     // Store for next compares (to see if different)
                }
                curOffset++;
            }
            
        }
            
        return myListEditAdapter;
    }
    
    /**
     * Inflates a header row and sets its label by segment string. "A" shows the title of the store
     * used for sorting, and "B", "C" and "D" each show a fixed string resource. A null or any
     * other value keeps the layout's default text.
     */
    private View getSortingHeader( final String sequenceBucket) {
        View view = getLayoutInflater().inflate( R.layout.row_header, null, false);
        if (sequenceBucket != null) {
            TextView indexNameView = (TextView) view.findViewById(R.id.index_name);
            if ("A".equals(sequenceBucket)) {
                indexNameView.setText(shoppingListManager.getShoppingListStoreUsedForSorting().getTitle());
            } 
            else if ("B".equals(sequenceBucket)){
                indexNameView.setText(R.string.mylist_sort_no_AH);
            }
            else if ("C".equals(sequenceBucket)){
                indexNameView.setText(R.string.mylist_sort_no_sort);
            }
            else if ("D".equals(sequenceBucket)){
                indexNameView.setText(R.string.mylist_sort_no_sorted_yet);
            }
        }
        
        return view;
    }
    
    /**
     * Runs only when a list exists and the footer from initGUI is attached. The base height is
     * chosen by orientation and by display height in pixels being above, below or exactly 480.
     * Then each line height and each header height is subtracted, with FOOTER_DEFAULT as the
     * floor. Example: a base of 400 with 5 lines of 50 and 1 header of 30 leaves 400 - 250 - 30 =
     * 120. With 10 lines the result goes negative, so FOOTER_DEFAULT is used.
     */
    private void resizeFooter() {
        if ( shoppingListManager.hasShoppingList() && 0 < listView.getFooterViewsCount()) {

            int shoppingListSize = shoppingListManager.getShoppingListTotalCount();
            
            Display display = getWindowManager().getDefaultDisplay(); 
            int height = display.getHeight();
            
            int footerHeight;
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (height > 480) {
                    footerHeight = getProperlyScaledSize(FOOTER_LONG_LANDSCAPE);
                } else if (height < 480) {
                    footerHeight = getProperlyScaledSize(FOOTER_SMALL_LANDSCAPE);
                } else {
                    footerHeight = getProperlyScaledSize(FOOTER_NORMAL_LANDSCAPE);
                }
            } else {
                if (height > 480) {
                    footerHeight = getProperlyScaledSize(FOOTER_LONG_PORTRAIT);
                } else if (height < 480) {
                    footerHeight = getProperlyScaledSize(FOOTER_SMALL_PORTRAIT);
                } else {
                    footerHeight = getProperlyScaledSize(FOOTER_NORMAL_PORTRAIT);
                }
            }
            
            // The footer image is looked up by id on each call and kept in the inherited
            // myListFooter field.
            myListFooter = (ImageView) findViewById(R.id.mylist_footer);
            
            int myListFooterHeight = footerHeight 
            - shoppingListSize * getProperlyScaledSize(SLI_HEIGHT) 
            - numHeaders * getProperlyScaledSize(INDEX_HEADER_HEIGHT);
            
            // The width fills the parent. The height is the larger of the computed rest and the
            // scaled FOOTER_DEFAULT.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    myListFooterHeight > getProperlyScaledSize(FOOTER_DEFAULT) ? myListFooterHeight : getProperlyScaledSize(FOOTER_DEFAULT));
            
            myListFooter.setLayoutParams(params);
        }
    }
    
    /**
     * Only the first favorite store is used. If the list is null, empty, or starts with a null
     * store, a warning is logged and nothing is started.
     */
    private void openWalkingRouteDetails() {
        final List<Store> stores = storeManager.getFavoriteStores();
        if (stores != null && stores.size() > 0) {
            final Store store = stores.get(0);
            if (store != null) {
                final Intent intent = new Intent(getBaseContext(), WalkingRouteStoreActivity.class);
                intent.putExtra("title", this.getResources().getString(R.string.settings_row_walking_route_title));
                intent.putExtra("storeNo", store.getStoreID());
                // The store name is built as street plus house number, separated by a space.
                intent.putExtra("storeName", store.getStreet() + " " + store.getHouseNumber());
                intent.putExtra("returnTo", 3);

                startActivity(intent);
                
            } else {
                Log.w("Could not start WalkingRouteStoreActivity because store = null");
            }
        } else {
            Log.w("Could not start WalkingRouteStoreActivity because favorite stores is null or has no stores. (size = 0)");
        }
        
    }
    
    /**
     * Returns true for every id, including unknown ones, and never calls the superclass, so all
     * menu selections end here.
     */
    @Override
    public boolean onMenuItemSelected(final int featureId, final MenuItem item) {

        switch (item.getItemId()) {
            case (R.id.item_home):
                final Intent intent = new Intent(getBaseContext(), MainActivity.class);
                // The request code is the menu item id itself.
                startActivityForResult(intent, item.getItemId());
                break;

            case R.id.item_remove_stricken:
                deleteStrickenShoppingListLines();
                break;
            
            case (R.id.item_looproute):
                openWalkingRouteDetails();
                break;
                
            case (R.id.item_remove):
                clearShoppingList();
                break;

            case (R.id.item_note):
                // A null argument opens an empty note.
                showNoteDialog(null);
                break;

            case R.id.item_email:
                emailShoppingList();
                break;
            case R.id.item_sms:
                smsShoppingList();
                break;
            default:
                break;
        }

        return true;
    }
    
    /**
     * With a line, its title is passed as existing_note, so the note screen opens prefilled and
     * reports RESULT_EXISTING. The result comes back under the RC_NOTE request code.
     */
    private void showNoteDialog(final ShoppingListItem line) {
        final Intent intentNote = new Intent(getBaseContext(), MyListNoteActivity.class);

        if (line != null) {
            intentNote.putExtra("existing_note", line.getTitle());
        }
        startActivityForResult(intentNote, RC_NOTE);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        new MenuInflater(this).inflate(R.menu.my_list_edit_menu, menu);
        return true;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Every item below is hidden when the list has no lines. The walking-route item is also
        // disabled unless the list was opened sorted; its icon and title are reset on every
        // prepare.
        final boolean hasLines = shoppingListManager.getShoppingListTotalCount() > 0;
        menu.findItem(R.id.item_looproute)
            .setVisible(hasLines).setIcon(getResources().getDrawable(R.drawable.icon_walking_route))
            .setTitle(getResources().getString(R.string.shoppinglistmenu_looproute_sorted))
            .setEnabled(listSorted);
        
        menu.findItem(R.id.item_remove).setVisible(hasLines);
        menu.findItem(R.id.item_remove_stricken).setVisible(hasLines);
        menu.findItem(R.id.item_email).setVisible(hasLines);
        menu.findItem(R.id.item_sms).setVisible(hasLines);

        return true;
    }
    
    /**
     * Draws only the shopping list lines. Segment headers are placed in the list separately
     * through addHeader, so the positions handed to getDraggableView index lines directly.
     */
    public class MyListEditAdapter extends MyListAdapter {

        /**
         * @param shoppingListManager The manager of the shopping list that must be shown
         * @param mylistActivity The activity showing the list
         */
        public MyListEditAdapter(final ShoppingListManager shoppingListManager, final Activity mylistActivity) {
            super(shoppingListManager, mylistActivity);
            Log.d("Making MyListEditAdapter");
        }

        @Override
        public View getDraggableView(final int position, final View convertView, final ViewGroup parent) {

            View view = convertView;
            ViewHolder holder;

            // A recycled view is reused only when its tag is a ViewHolder; any other view gets a
            // fresh row inflated.
            if (null != convertView && convertView.getTag() instanceof ViewHolder) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.mylist_edit_row, null);

                holder.deleteButton = (ImageView) view.findViewById(R.id.trashcan);
                holder.titleView = (TextView) view.findViewById(R.id.title);
                holder.strikeFirtLine = (ImageView) view.findViewById(R.id.strike_first_line);
                holder.strikeSecondLine = (ImageView) view.findViewById(R.id.strike_second_line);
                holder.disclosure = view.findViewById(R.id.disclosure);
                holder.minusButton = (ImageView) view.findViewById(R.id.minus);
                holder.plusButton = (ImageView) view.findViewById(R.id.plus);
                holder.moveButton = (ImageView) view.findViewById(R.id.move);
                view.setTag(holder);
            }

            final ShoppingListLine line = shoppingListManager.getShoppingListLine(position);
            // Remove newline and tab characters from the title
            String lineTitle = line.getTitle().replace("\n", "").replace("\t", "");
            
            // Despite its name, this string gets " (n)" appended when the quantity is above 1. It
            // mirrors the visible text without the HTML markup, so the strike widths cover the
            // counter too. Example: "Milk" with quantity 3 gives "Milk (3)".
            String titleNoCounter = lineTitle;
            
            // Show the title, with the (optional) counter
            final int itemQuantity = line.getItemQuantity();

            if (itemQuantity > 1) {
                // Show the count in small grey text
                holder.titleView.setText(Html.fromHtml(TextUtils.htmlEncode(lineTitle) + " <small><font color='grey'>(" + itemQuantity + ")</font></small>"));
                titleNoCounter += " (" + itemQuantity + ")";
            } else {
                holder.titleView.setText(lineTitle);
            }
            
            // Remove the shopping list line when the trash can is pressed
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // After the delete, if no lines remain the screen takes the same clear,
                    // removeHeaders, init, finish path as the clear dialog. Otherwise the list is
                    // rebuilt, scrolled to the row above the deleted one, and the footer is
                    // resized.
                    shoppingListManager.deleteLine(line);

                    if (shoppingListManager.getShoppingListTotalCount() == 0) {
                        shoppingListManager.clearShoppingList();
                        MyListEditActivity.this.removeHeaders();
                        MyListEditActivity.this.init();
                        finish();
                        return;
                    }
                    MyListEditActivity.this.init();
                    listView.setSelection(position - 1);
                    resizeFooter();
                }
            });
            
            final ImageView finalDeleteButton = holder.deleteButton;
            // Only swaps the pressed and normal images. Returning false leaves the event
            // unconsumed, so the click listener still fires.
            holder.deleteButton.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(final View v, final MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        finalDeleteButton.setImageDrawable(getResources().getDrawable(R.drawable.button_delete_icon_pressed));

                    } else if (event.getAction() == MotionEvent.ACTION_UP) {

                        finalDeleteButton.setImageDrawable(getResources().getDrawable(R.drawable.button_delete_icon_normal));
                    }

                    return false;
                }
            });
            
            ShoppingListItem note = line.getListNoteSLI();
            boolean isNote = note != null;

            // Notes carry no quantity. INVISIBLE rather than GONE keeps the buttons' space, so the
            // title width stays the same as on item rows.
            holder.minusButton.setVisibility(isNote ? ImageView.INVISIBLE : ImageView.VISIBLE);
            holder.plusButton.setVisibility(isNote ? ImageView.INVISIBLE : ImageView.VISIBLE);

            // Maximum width of the title text, depending on the screen orientation
            int lengthLong;
            
            // Maximum title width in scaled units: 325 in landscape, 150 in portrait. It is used
            // both to measure the strike lines and as the TextView's max width.
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                lengthLong = getProperlyScaledSize(325);
            } else {
                lengthLong = getProperlyScaledSize(150);
            }

            // Steps to check if the strike-through should be on the one line, or also on the second line:
            // 1). Assume max nr of chars
            // 2). If that's a fit, narrow the width a bit and re-calculate
            // 3). If that's not a fit, assume there is a second line

            if (line.isStricken()) {
                
                // Number of chars that fit on the first line
                int chars = holder.titleView.getPaint().breakText(titleNoCounter, true, lengthLong, null);
                
                int tlen = titleNoCounter.length();
                // Assume a fit?:
                if (chars == tlen) {
                    // A fit, re-check with a slightly smaller width
                    lengthLong -= 10;
                    chars = holder.titleView.getPaint().breakText(titleNoCounter, true, lengthLong, null);
                }
                boolean hasNewline = chars < tlen;

                if (hasNewline) {
                    // Move back to the last space or slash, where the first line breaks
                    while (0 < chars && titleNoCounter.charAt(chars) != ' ' && titleNoCounter.charAt(chars) != '/') {
                        --chars;
                    }
                    
                    // Set the last part of the text on the second line (re-calculate the length for chars read previously)
                    String text = titleNoCounter.substring(chars, tlen);
                    // The number of characters of the rest that fit on the second line. Only those
                    // are covered by the second strike.
                    int charsNewLine = holder.titleView.getPaint().breakText( text, true, lengthLong, null);
                    
                    int width = (int) holder.titleView.getPaint().measureText(titleNoCounter, 0, chars);
                    holder.strikeFirtLine.setMinimumWidth(width);
                    holder.strikeFirtLine.setMaxWidth(width);
                    // Bottom padding lifts the first strike onto the first of two text lines. The
                    // single-line branch resets it to 0 because holders are reused between rows.
                    holder.strikeFirtLine.setPadding(0, 0, 0, getProperlyScaledSize(10));
                    holder.strikeFirtLine.setVisibility(ImageView.VISIBLE);
    
                    width = (int) holder.titleView.getPaint().measureText(titleNoCounter, chars, chars + charsNewLine);
                    holder.strikeSecondLine.setMinimumWidth(width);
                    holder.strikeSecondLine.setMaxWidth(width);
                    holder.strikeSecondLine.setVisibility(ImageView.VISIBLE);
                } else {
                    int width = (int) holder.titleView.getPaint().measureText(titleNoCounter, 0, chars);
                    holder.strikeFirtLine.setMinimumWidth(width);
                    holder.strikeFirtLine.setMaxWidth(width);
                    holder.strikeFirtLine.setPadding(0, 0, 0, 0);
                    holder.strikeFirtLine.setVisibility(ImageView.VISIBLE);
                    holder.strikeSecondLine.setVisibility(ImageView.INVISIBLE);
                }
            } else {
                holder.strikeFirtLine.setVisibility(ImageView.INVISIBLE);
                holder.strikeSecondLine.setVisibility(ImageView.INVISIBLE);
            }

            if ( dragPosition != position) {
                view.setVisibility(View.VISIBLE);
            } else
            {
                view.setVisibility(View.INVISIBLE);
            }

            // The minus button works only while the quantity is above 1, so it cannot bring an
            // item below 1; plus is always active for items.
            if (!isNote) {
                if (itemQuantity > 1) {
                    // Optionally use minus: add a clickable '-'; explicitly add an image handler when pressed
                    holder.minusButton.setEnabled(true);
                    holder.titleView.setMaxWidth(lengthLong);
                    holder.minusButton.setImageResource(R.drawable.button_min_icon);
                    holder.minusButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // Changes the line's quantity in place, then notifyDataSetChanged
                            // redraws the rows with the new counter and button states.
                            line.removeShoppingListItem();
                            notifyDataSetChanged();
                        }
                    });
                    
                    final ImageView finalMinusButton = holder.minusButton;
                    holder.minusButton.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(final View v, final MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                                finalMinusButton.setImageDrawable(getResources().getDrawable(R.drawable.button_min_icon_pressed));

                            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                                finalMinusButton.setImageDrawable(getResources().getDrawable(R.drawable.button_min_icon_normal));
                            }

                            return false;
                        }
                    });
                    
                } else {
                    // Not selectable '-'
                    holder.titleView.setMaxWidth(lengthLong);
                    // A quantity of 1 shows the disabled image and turns off both clicking and the
                    // enabled state.
                    holder.minusButton.setImageDrawable(getResources().getDrawable(R.drawable.button_min_icon_disabled));
                    holder.minusButton.setClickable(false);
                    holder.minusButton.setEnabled(false);
                }

                // All '+' will be selectable:
                holder.plusButton.setImageResource(R.drawable.button_add_icon_normal);
                holder.plusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        line.addShoppingListItem();
                        notifyDataSetChanged();
                    }
                });
                
                final ImageView finalPlusButton = holder.plusButton;
                holder.plusButton.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(final View v, final MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {

                            finalPlusButton.setImageDrawable(getResources().getDrawable(R.drawable.button_add_icon_pressed));

                        } else if (event.getAction() == MotionEvent.ACTION_UP) {

                            finalPlusButton.setImageDrawable(getResources().getDrawable(R.drawable.button_add_icon_normal));
                        }

                        return false;
                    }
                });
            }// else: no counter

            return view;
        }
        
        @Override
        public void notifyDataSetChanged() {
            // Keep the loop route action hidden after the list has changed
            super.notifyDataSetChanged();
            // Runs after the base refresh so that whatever that refresh does, the route button
            // ends up hidden on this screen.
            actionLooproute.setVisibility(View.GONE);
        }

        /**
         * The count is lines only; headers added through addHeader are not included.
         */
        @Override
        public int getDraggableCount() {
            return shoppingListManager.getShoppingListTotalCount();
        }

    }
    
    /**
     * Caches the child views of one mylist_edit_row and is stored in the row's tag. disclosure and
     * moveButton are looked up but not otherwise used in this class.
     */
    static public class ViewHolder {
        
        public TextView titleView;
        public ImageView deleteButton;
        public View disclosure;
        public ImageView strikeFirtLine;
        public ImageView strikeSecondLine;
        public ImageView minusButton;
        public ImageView plusButton;
        public ImageView moveButton;
    }
}
