package com.eldevex.albertheijn.ui.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.util.BitmapUtils;
import com.eldevex.albertheijn.util.Log;

import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * List view with drag and drop enabled.
 * 
 */
public class DraggableListView extends ListView {

    /**
     * Height in pixels of the shadow band added above and below the drag bitmap; dragView
     * subtracts it so the item image, not the shadow, lines up with the finger.
     */
    private static final int SHADOW_HEIGHT = 15;

    private WindowManager.LayoutParams mWindowParams;
    private WindowManager mWindowManager;
    private int mDragPos; // which item is being dragged
    private int mFirstDragPos; // where was the dragged item originally
    private int mDragPoint; // at what offset inside the item did the user grab
                            // it
    private int mCoordOffset; // the difference between screen coordinates and
                              // coordinates in this view
    private ImageView mDragView;

    private Bitmap mDragBitmap;
    /**
     * -1 means neither FLING nor SLIDE, so no remove gesture is active.
     */
    private int mRemoveMode = -1;
    private static final int FLING = 0;
    private static final int SLIDE = 1;

    private Rect mTempRect = new Rect();

    /**
     * Cached x from which a grab starts a drag; -1 means not yet measured for the current touch,
     * and it is reset after each drag starts.
     */
    private int draggedLeftPos = -1;

    /**
     * Last list position the dragged item was moved to; each swap walks from here to the new
     * position.
     */
    private int prevDragPos = -1;
    /**
     * Last y seen by scrollList, used to tell whether the finger is moving up or down.
     */
    private int prevY = -1;

    private DragListener dragListener;
    private DropListener dropListener;
    private RemoveListener mRemoveListener;
    private DragStartListener dragStartListener;
    
    private boolean hasTopHeader = false;

    private DraggableListAdapter listAdapter;

    private Context mContext;

    private boolean hasFooter = false;

    private GestureDetector mGestureDetector;

    /**
     * Constructor.
     * 
     * @param context
     *            Context
     * @param attrs
     *            Attributes
     */
    public DraggableListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        SharedPreferences prefs = context.getSharedPreferences("Music",
                Context.MODE_PRIVATE);
        // Only the stored mode is read here; with no stored value the mode stays -1 and no remove
        // gesture is set up.
        mRemoveMode = prefs.getInt("deletemode", -1);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {

        // The gesture detector is built lazily, and only once, and only when a remove listener
        // exists and fling removal is the chosen mode.
        if (mRemoveListener != null && mGestureDetector == null) {
            if (mRemoveMode == FLING) {
                mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
                            final float velocityY) {
                        if (mDragView != null) {
                            if (velocityX > 1000) {
                                Rect r = mTempRect;
                                mDragView.getDrawingRect(r);
                                // Removes only on a rightward fling faster than 1000 px/s released
                                // past two thirds of the drag view width, e.g. beyond 320 on a 480
                                // wide view.
                                if (e2.getX() > r.right * 2 / 3) {
                                    // fast fling right with release near the right edge of the
                                    // screen
                                    stopDragging();
                                    mRemoveListener.remove(mFirstDragPos);
                                }
                            }
                            // flinging while dragging should have no effect
                            return true;
                        }
                        return false;
                    }
                });
            }
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                final int itemnum = pointToPosition(x, y);

                // Touches on no item, on the top header or on the footer never start a drag.
                if (itemnum == AdapterView.INVALID_POSITION || (hasTopHeader && itemnum == 0)
                        || (hasFooter && itemnum == getAdapter().getCount() - 1)) {
                    break;
                }
                final ViewGroup item = (ViewGroup) getChildAt(itemnum - getFirstVisiblePosition());
                // Finger offset inside the grabbed row, kept so the floating image does not jump
                // to put its top under the finger.
                mDragPoint = y - item.getTop();
                // Difference between screen and view y, needed because the drag image lives in its
                // own window placed in screen coordinates.
                mCoordOffset = ((int) ev.getRawY()) - y;
                if (draggedLeftPos == -1) {
                    final View dragger = item.findViewById(R.id.move);
                    final View disclosure = item.findViewById(R.id.disclosure);

                    // A row counts as draggable only when it has both a move handle and a
                    // disclosure view and the handle is not GONE.
                    if (dragger != null && disclosure != null && dragger.getVisibility() != View.GONE) {
                        if (disclosure.getVisibility() == View.GONE) {
                            draggedLeftPos = 0;
                        } else {
                            // Grab threshold is the handle's left edge, offset by the disclosure
                            // view's left.
                            draggedLeftPos = disclosure.getLeft() + dragger.getLeft();
                        }
                    } else {
                        // no visible drag handle, so this item can't be dragged
                        break;
                    }
                }

                if (x > draggedLeftPos) {
                    // We use the drawing cache to fill the in the dragging
                    // shadow.
                    item.setDrawingCacheEnabled(true);
                    // A copy is taken because the drawing cache belongs to the row and can be
                    // rebuilt or freed.
                    final Bitmap bitmap = Bitmap.createBitmap(item.getDrawingCache());
                    // The real row is hidden so the list shows an empty slot where the floating
                    // copy came from.
                    item.setVisibility(INVISIBLE);

                    final Bitmap shadowedBitmap = BitmapUtils.createAlphaBitmapWithTopAndBottomShadow(bitmap, 210,
                            SHADOW_HEIGHT);
                    prevDragPos = itemnum;
                    mDragPos = itemnum;
                    startDragging(shadowedBitmap, y);
                    
                    if (dragStartListener != null) {
                        dragStartListener.dragStarted(itemnum - getHeaderCorrection());
                    }
                    
                    // The adapter renders this position invisible while dragging; positions here
                    // exclude the top header.
                    listAdapter.dragPosition = itemnum - getHeaderCorrection();
                    mFirstDragPos = mDragPos;
                    draggedLeftPos = -1;
                    // Returning false keeps the event flowing, so later events reach onTouchEvent,
                    // which handles the drag while mDragView is set.
                    return false;
                } else {
                    // We are out of the box for dragging so don't paint the
                    // remove
                    mDragView = null;
                }
                break;
            default:
                break;

        }
        // Only reached when no drag started, so normal list touch handling applies.
        return super.onInterceptTouchEvent(ev);
    }
 
    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(ev);
        }
        boolean isTouched = true;

        if (mDragView != null) {
            int action = ev.getAction();

            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    Rect r = mTempRect;
                    // The view's width must be read before stopDragging clears mDragView.
                    mDragView.getDrawingRect(r);

                    stopDragging();

                    // In slide mode, releasing past three quarters of the width removes the item
                    // instead of dropping it.
                    if (mRemoveMode == SLIDE && ev.getX() > r.right * 3 / 4) {
                        if (mRemoveListener != null) {
                            mRemoveListener.remove(mFirstDragPos);
                        }
                    } else {
                        // Drop is reported only for a position inside the list.
                        if (prevDragPos >= 0 && prevDragPos < getCount()) {
                            drop(mDragPos, mFirstDragPos, prevDragPos);
                        }
                    }
                    break;

                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    final int x = (int) ev.getX();
                    final int y = (int) ev.getY();
                    dragView(x, y);
                    final int listPos = pointToPosition(x, y);

                    boolean allowLast = true;
                    if (hasFooter) {
                        // The footer row is never a drop target.
                        allowLast = listPos != getAdapter().getCount() - 1;
                    }

                    boolean allowFootNoteTolerance = true;
                    final int headerCorrection = getHeaderCorrection();

                    // Only act when the finger entered a different row than the last one handled,
                    // so each row crossing swaps once.
                    if (listPos != AdapterView.INVALID_POSITION && listPos != prevDragPos && allowLast
                            && allowFootNoteTolerance) {

                        // All three positions are shifted to exclude the top header before
                        // reaching the adapter.
                        dragItem(mDragPos - headerCorrection, prevDragPos - headerCorrection, listPos - headerCorrection);
                        prevDragPos = listPos;

                        scrollList(listPos, y);
                    }
                    break;

                default:
                    break;
            }
        } else {
            isTouched = super.onTouchEvent(ev);
        }
        return isTouched;
    }

    /**
     * Scrolls the list (if necessary) when dragging. 
     * @param listPos
     * @param y
     */

    private void scrollList(final int listPos, final int y) {

        boolean scrollDown = false;
        if (prevY < y) {
            scrollDown = true;
        }

        final int itemCount = getAdapter().getCount();
        final int height = getHeight();
        // For a 500 px tall list, rows scroll when y is above 400 or below 100.
        final int upperBounds = height * 4 / 5;
        final int lowerBounds = height - upperBounds;
        if (y > upperBounds && (scrollDown || prevY == y)) {
            // scroll the list up a bit
            final int scrollToItem = listPos + 1;
            // A selection one past the end, equal to itemCount, is still allowed here.
            if (scrollToItem <= itemCount) {
                setSelectionFromTop(scrollToItem, y);
            }
        } else if (y < lowerBounds && (!scrollDown || prevY == y)) {
            // scroll the list down a bit
            final int scrollToitem = listPos - 1;
            if (scrollToitem >= 0) {
                // Position 0 uses setSelection so the list goes fully to the top.
                if (scrollToitem > 0) {
                    setSelectionFromTop(scrollToitem, y);
                } else {
                    setSelection(0);
                }
            }
        }
        prevY = y;
    }

    private void startDragging(final Bitmap bm, final int y) {
        // Any earlier drag window and bitmap are released before a new one is made.
        stopDragging();

        mWindowParams = new WindowManager.LayoutParams();
        mWindowParams.gravity = Gravity.TOP;
        mWindowParams.x = 0;
        mWindowParams.y = y - mDragPoint + mCoordOffset;

        mWindowParams.height = LayoutParams.WRAP_CONTENT;
        mWindowParams.width = LayoutParams.WRAP_CONTENT;
        // The overlay takes neither focus nor touches, so all touch events keep going to the list.
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mWindowParams.format = PixelFormat.TRANSLUCENT;
        mWindowParams.windowAnimations = 0;

        final ImageView v = new ImageView(mContext);
        // No alpha byte, so this color is fully transparent.
        final int backGroundColor = 0xffffff;
        v.setBackgroundColor(backGroundColor);
        v.setImageBitmap(bm);
        // Kept so stopDragging can recycle the bitmap when the drag ends.
        mDragBitmap = bm;

        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(v, mWindowParams);
        mDragView = v;
    }

    private void dragView(final int x, final int y) {

        if (mRemoveMode == SLIDE) {
            float alpha = 1.0f;
            final int width = mDragView.getWidth();
            if (x > width / 2) {
                // Fades from opaque at half width to transparent at the right edge; for width 400
                // and x 300 the alpha is 0.5.
                alpha = ((float) (width - x)) / (width / 2);
            }
            mWindowParams.alpha = alpha;
        }
        mWindowParams.y = y - mDragPoint + mCoordOffset - SHADOW_HEIGHT;
        mWindowManager.updateViewLayout(mDragView, mWindowParams);

    }

    private void stopDragging() {
        if (mDragView != null) {
            // Removal also clears the image before the bitmap behind it is recycled.
            final WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(mDragView);
            mDragView.setImageDrawable(null);
            mDragView = null;
        }
        if (mDragBitmap != null) {
            mDragBitmap.recycle();
            mDragBitmap = null;
        }
    }

    /**
     * Callback that is called while we are dragging position anything.
     * 
     *
     */
    public interface DragListener {
        /**
         * Implement this to get drag events while the current
         * item is being dragged.
         *
         * @param draggedItem is the item we are dragging
         * @param from is the original drag position
         * @param current is the current drag position
         */
        void drag(int draggedItem, int from, int current);
    }

    /**
     * Callback that is called when we drop an item.
     * 
     */
    public interface DropListener {
        /**
         * Implement this to get droppedItem when the position has been dropped.
         *
         * @param draggedItem is the item we are dragging
         * @param from is the original drag position
         * @param current is the current drag position
         */
        void drop(int draggedItem, int from, int current);
    }

    /**
     * Set the drag listener.
     * 
     * @param dragListener
     *            Some interface listener for overriding some drag functionality
     */
    public void setDragListener(final DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Set the drop listener.
     * @param dropListener 
     *           Some interface listener for overriding some drop functionality
     */
    public void setDropListener(final DropListener dropListener) {
        this.dropListener = dropListener;
    }

    private void dragItem(final int draggedItemIndex, final int from, final int current) {

        // Negative positions, such as the top header after correction, are ignored.
        if (from < 0 || current < 0) {
            return;
        }

        boolean toIsHeader = listAdapter.isHeaderAtPosition(current);
        boolean allowedToDragHere = true;
        if (toIsHeader) {
            // Moving onto a header is only allowed when that header was added with UP_DOWN.
            allowedToDragHere = listAdapter.canDragOverHeader(current);
        }
        Log.d("To is header: " + toIsHeader + " can drag here: " + allowedToDragHere);

        if (allowedToDragHere) {
            doDrag(from, current);

            // when we finish our swapping of indexes 
            //we need to tell the adapter to update its
            // data lists
            listAdapter.notifyDataSetChanged();
        }

        // Listeners are told about the move even when the header blocked it.
        if (dragListener != null) {
            dragListener.drag(draggedItemIndex, from, current); // we use prevDragPos
        }
    }

    private void doDrag(final int from, final int current) {

        if (from == current) {
            return;
        }

        // step towards the target position, one swap at a time
        int step = 1;
        if (current < from) {
            step = -1;
        }

        Log.d("Swapping from: " + from + " to " + current);
        // Adjacent swaps move the item across every row between; from 2 to 5 swaps (2,3), (3,4),
        // (4,5).
        for (int i = from; i != current; i += step) {
            Log.d("Swap: " + i + " to " + (i + step));
            listAdapter.swapItems(i, i + step);
        }
    }

    private void drop(final int draggedItemIndex, final int from, final int current) {

        // When we're done dragging we no longer need to hide anything
        listAdapter.dragPosition = -1;
        listAdapter.notifyDataSetChanged();

        if (dropListener != null) {
            dropListener.drop(draggedItemIndex, from, current);
        }
    }

    /**
     * Callback that is called when we want to remove an item from the list.
     */
    public interface RemoveListener {
        /**
         * Implement this to get remove when the item has been removeed.
         *
         * @param position is the position in the list.
         */
        void remove(int position);
    }

    /**
     * Callback for when someone started to drag a item.
     */
    public interface DragStartListener {
        /**
         * Callback.
         * @param position The position of the item
         */
        void dragStarted(int position);
    }

    /**
     * Set listener for when someone started to drag position item.
     * @param dragStartListener listener
     */
    public final void setDragStartListener(final DragStartListener dragStartListener) {
        this.dragStartListener = dragStartListener;
    }

    /**
     * Class allowing the DraggableListView to modify list items.
     * 
     */
    public abstract static class DraggableListAdapter extends BaseAdapter {

        private int dragPosition = -1;
        /**
         * Kept equal to headers.size() by addHeader; counted into getCount.
         */
        private int headerCount = 0;

        /**
         * Where to position the item when moving.
         */
        public enum MovePosition {
                                  UP_DOWN, NONE
        }

        /**
         * Sorted by list position so the translation and neighbour lookups can walk headers in
         * order.
         */
        private SortedMap<Integer, HeaderInfo> headers;

        /**
         * Class that represent position item header.
         */
        class HeaderInfo {
            View view;
            String identifier;
            MovePosition movePosition;

            /**
             * Create a new header with a view, identifier and a move position.
             * @param view The header view
             * @param identifier Identifiers for when moved over headers.
             * @param movePosition {@link movedOverHeader()}
             */
            public HeaderInfo(final View view, final String identifier, final MovePosition movePosition) {
                this.view = view;
                this.identifier = identifier;
                this.movePosition = movePosition;
            }
        }

        /**
         * Create adapter that supports moving item and has headers.
         */
        public DraggableListAdapter() {
            super();
            this.headers = new TreeMap<Integer, HeaderInfo>();
        }

        /**
         * Add a header view at a certain index of the listview (0 is top, 1 is first item header etc).
         * 
         * @param atIndex The position (index of the listview) where the header should go
         * @param view 	The header view
         * @param identifier An identifier for the header at the given position which 
         * @param {@link MovePosition} movePosition
         * 			gets passed on to {@link movedOverHeader()} when we move it on top of header (the
         * 			identifier of the header above the current header is given)
         */
        public void addHeader(final int atIndex, final View view, final String identifier, final MovePosition movePosition) {
            HeaderInfo headerInfo = new HeaderInfo(view, identifier, movePosition);
            headers.put(atIndex, headerInfo);
            headerCount = headers.size();
        }

        /**
         * Called when an item is dragged over a header. The header takes over the
         * former position of the item.
         * 
         * @param itemPosition
         *          The item position of the dragged item
         * @param headerIndex
         *  the index of the header we've moved over. -1 means not over header.
         * @param identifier
         *   The identifier set when adding the header. Can be null.
         * @param moveUp
         *          True if we're moving up, false otherwise
         */

        public void movedOverHeader(final int itemPosition, final int headerIndex, final String identifier, final boolean moveUp) {
            Log.d("Move over header, itemPos: " + itemPosition + " headerIndex: " + headerIndex + " identifer: " + identifier
                    + " moveUp: " + moveUp);
        }

        /**
         * Swaps the two items at two positions.
         * 
         * This method call is wrapped in a method that correctly decides how
         * to swap (for when a header is moved on top of something instead of item 
         * <=> item swapping)
         * 
         * @param from
         *            The former index for item.
         * @param to
         *           The desired index for item.
         */

        public void swapItems(final int from, final int to) {

            // the to position is the headerized position so we need to translate it
            int fromTranslated = getTranslatedItemPosition(from);
            // Positions are list positions including headers; the data list uses positions without
            // them.
            int toTranslated = getTranslatedItemPosition(to);

            // Moving onto a header moves the header into the item's old slot instead of swapping
            // data.
            if (isHeaderAtPosition(to)) {
                // we now need to change the header position
                boolean moveUp = to < from;

                String identifier = null;
                if (moveUp) {
                    // The identifier stays null if no header sits above; getHeaderAboveHeaderWithIndex
                    // then returns null.
                    HeaderInfo above = getHeaderAboveHeaderWithIndex(to);
                    identifier = above != null ? above.identifier : null;
                } else {
                    identifier = headers.get(to).identifier;
                }

                HeaderInfo headerInfo = headers.remove(to);
                headers.put(from, headerInfo);
                movedOverHeader(fromTranslated, getHeaderIndex(from), identifier, moveUp);
            } else {
                swapDraggableItems(fromTranslated, toTranslated);
            }
            // The hidden slot follows the dragged item to its new position.
            dragPosition = to;
        }

        /*
         * Get the header just above the header at the given key.
         */
        private HeaderInfo getHeaderAboveHeaderWithIndex(final int key) {
            HeaderInfo info = null;
            Set<Integer> keys = headers.keySet();
            // -1 is used as the key when the header is the first, which normally yields no header.
            Integer prev = -1;

            for (Integer k : keys) {
                if (key == k) {
                    info = headers.get(prev);
                    break;
                }
                prev = k;
            }
            return info;
        }

        /*
         * Get the index of the header in the headers map.
         */
        private int getHeaderIndex(final int key) {
            int index = -1;
            Set<Integer> keys = headers.keySet();

            int i = 0;
            for (Integer k : keys) {
                if (key == k) {
                    index = i;
                    break;
                }
                i = i + 1;
            }
            return index;
        }

        @Override
        public int getCount() {
            return getDraggableCount() + headerCount;
        }

        @Override
        public Object getItem(final int position) {
            if (headers.containsKey(position)) {
                return headers.get(position).view;
            }
            return getDraggableItem(getTranslatedItemPosition(position));
        }

        @Override
        public long getItemId(final int position) {
            // Ids are positions, so they change as items are swapped.
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {

            View v = null;
            // Header views are returned as stored and never recycled through convertView.
            if (headers.containsKey(position)) {
                HeaderInfo headerInfo = headers.get(position);
                v = headerInfo.view;
            } else {
                int draggableIndex = getTranslatedItemPosition(position);
                v = getDraggableView(draggableIndex, convertView, parent);
                // Visibility is always set, because recycled views may still be hidden from an
                // earlier drag.
                if (position != dragPosition) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    // initially invisible to show empty spot in list, so we can drag over
                    // the whole list 
                    v.setVisibility(View.INVISIBLE);
                }
            }
            return v;
        }

        /**
         * Check if there is a header at the position. 
         * @param headerizedPosition The position to check
         * @return true if a header is at the position, false otherwise
         */
        public boolean isHeaderAtPosition(final int headerizedPosition) {
            return headers.containsKey(headerizedPosition);
        }
        

        /**
         * Check if the user is allowed to drag over the header at the position.
         * @param headerizedPosition 
         * 			The position of the header
         * @return true if the header allows moving up and down or no header exists there, false otherwise.
         */
        public boolean canDragOverHeader(final int headerizedPosition) {

            boolean moveDown = true;
            HeaderInfo headerInfo = headers.get(headerizedPosition);
            if (headerInfo != null) {
                moveDown = headerInfo.movePosition == MovePosition.UP_DOWN;
            } else {
                Log.w("No header @ position " + headerizedPosition);
            }
            return moveDown;
        }

        /**
         * Get the translated item position
         * for some position of an list item with headers.
         * @param headerizedPosition
         * @return an int
         */
        public int getTranslatedItemPosition(final int headerizedPosition) {
            // the to position is the headerized position so we need to translate it
            int headerCorrection = 0;
            if (headerCount > 0) {
                Set<Integer> keys = headers.keySet();
                Iterator<Integer> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    int headerPos = iterator.next();
                    // Headers at or before the position are subtracted; with headers at 0 and 3,
                    // position 4 maps to item 2.
                    if (headerPos <= headerizedPosition) {
                        headerCorrection++;
                    } else {
                        break;
                    }
                }
            }
            return headerizedPosition - headerCorrection;
        }
        
        /**
         * Swap two items of the (internal) list behind position the listview.
         * @param from item
         * @param to item
         */

        public abstract void swapDraggableItems(final int from, final int to);

        /**
         * Get a view that displays the data we want to be dragged (unwrapped version!).
         * @param position
         * @param convertView
         * @param parent
         * @return {@link View} 
         */
        public abstract View getDraggableView(final int position, final View convertView, final ViewGroup parent);

        /**
         * @param position The position.
         * @return An the draggable item at some position.
         */
        public abstract Object getDraggableItem(final int position);

        /**
         * @return The item count not including headers
         */
        public abstract int getDraggableCount();

    }

    /**
     * Set the adapter.
     * @param adapter {@link ListAdapter}
     */
    @Override
    public void setAdapter(final ListAdapter adapter) {
        // A wrong adapter is only logged; the cast below then throws ClassCastException.
        if (!(adapter instanceof DraggableListAdapter)) {
            Log.e("Error, given adapter is not a DraggableListAdapter");
        }

        super.setAdapter(adapter);
        listAdapter = (DraggableListAdapter) adapter;

    }

    private int getHeaderCorrection() {
        return hasTopHeader ? 1 : 0;
    }


    /**
     * @return If we have top header
     */
    public final boolean hasTopHeader() {
        return hasTopHeader;
    }

    /**
     * Change if we have top header.
     * @param hasTopHeader boolean 
     */
    public final void setHasTopHeader(final boolean hasTopHeader) {
        this.hasTopHeader = hasTopHeader;
    }

    /**
     * When the height of the screen changes.
     */
    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

        ViewGroup parent = (ViewGroup) getParent();
        // The parent must be a ViewGroup; the smoke view is optional.
        ImageView gray = (ImageView) parent.findViewById(R.id.gray_smoke);
        Log.d("onSizeChanged: Old Height: " + oldh + ", Height: " + h);

        int safeInterval = 25;
        // Taller views need a larger shrink before it counts.
        if (h > 600) {
            safeInterval = 50;
        }
        // show the smoke when the view shrank noticeably while the hardware keyboard is hidden
        if (gray != null && getResources().getConfiguration().hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES
                && oldh > h + safeInterval && oldw == w) {
            gray.setVisibility(View.VISIBLE);
        } else if (gray != null) {
            gray.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Check if we have a footer.
     * @return boolean
     */
    public final boolean hasFooter() {
        return hasFooter;
    }

    /**
     * Set hasfooter.
     * @param hasFooter boolean
     */
    public final void setHasFooter(final boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

}
