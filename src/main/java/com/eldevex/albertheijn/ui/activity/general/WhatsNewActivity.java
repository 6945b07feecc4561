/*
 * Shows six "what's new" images in a loop, using a ViewFlipper whose two children are reused for
 * every page. Page changes come from four places: the previous/next arrow images, D-pad
 * left/right, horizontal flings, and a single step back at creation for existing users. All of
 * them call showNext or showPrevious, which move currentPage with wrap-around. Then buildPage
 * loads that page's content and nav images into the child that is not displayed, and only after
 * that does the flipper animate to it. The close button simply finishes the activity.
 */
package com.eldevex.albertheijn.ui.activity.general;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.Log;

import roboguice.inject.InjectView;

/**
 * 
 * Show What's In Appie activity
 * 
 */
public class WhatsNewActivity extends AbstractBaseActivity implements View.OnClickListener {

    /**
     * Tags stored on the arrow images so onClick can tell the direction from the view itself; both
     * arrows of a direction share one tag.
     */
    private static final String TAG_PREVIOUS = "previous";

    private static final String TAG_NEXT = "next";

    /**
     * Fling limits used by MyGestureDetector, in pixels for offsets and pixels per second for
     * velocity: vertical drift over 250 cancels the fling, while a page turn needs over 120
     * horizontally and a horizontal speed over 200.
     */
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    public static final int USER_NEW = 1;
    public static final int USER_EXISTING = 0;

    @InjectView(R.id.flipper)
    private ViewFlipper viewFlipper;

    @InjectView(R.id.prev1)
    private ImageView prev1;
    @InjectView(R.id.prev2)
    private ImageView prev2;

    @InjectView(R.id.next1)
    private ImageView next1;
    @InjectView(R.id.next2)
    private ImageView next2;

    @InjectView(R.id.whats_new_content_1)
    private ImageView content1;
    @InjectView(R.id.whats_new_content_2)
    private ImageView content2;

    @InjectView(R.id.whats_new_nav_1)
    private ImageView nav1;
    @InjectView(R.id.whats_new_nav_2)
    private ImageView nav2;

    @InjectView(R.id.close_button)
    private Button closeButton;

    @Inject
    private AppiePreferences preferences;

    /**
     * Index into contents and navs of the page shown; showNext and showPrevious keep it within
     * 0..PAGE_COUNT-1 by wrapping.
     */
    private int currentPage = 0;

    private Animation slideLeftIn;
    private Animation slideLeftOut;
    private Animation slideRightIn;
    private Animation slideRightOut;

    private GestureDetector gestureDetector;

    /**
     * Read at the same index as navs, so both arrays must stay the same length; PAGE_COUNT is
     * taken from this array alone.
     */
    private static final int[] contents = new int[] {
            R.drawable.whatsnew1,
            R.drawable.whatsnew2,
            R.drawable.whatsnew3,
            R.drawable.whatsnew4,
            R.drawable.whatsnew5,
            R.drawable.whatsnew6
    };

    private static final int[] navs = new int[] {
            R.drawable.whatsnew_nav1,
            R.drawable.whatsnew_nav2,
            R.drawable.whatsnew_nav3,
            R.drawable.whatsnew_nav4,
            R.drawable.whatsnew_nav5,
            R.drawable.whatsnew_nav6
    };

    private static final int PAGE_COUNT = contents.length;


    /**
     * @see com.eldevex.albertheijn.ui.activity.AbstractBaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set layout
        setContentView(R.layout.whats_new);

        // One backward step before the screen is seen: currentPage wraps from 0 to 5, so existing
        // users open on the sixth image rather than the first. This runs before the animation
        // fields below are assigned.
        if (preferences.isExistingUser()) {
            showPrevious();
        }
        Log.d("WhatsNew page: " + viewFlipper.getDisplayedChild());

        // Animation
        slideLeftIn = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_left_out);
        slideRightIn = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_right_in);
        slideRightOut = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_right_out);

        // Gesture detection
        gestureDetector = new GestureDetector(new MyGestureDetector());

        // The two previous arrows and the two next arrows share this activity as listener; the tag
        // set here is what onClick compares.
        prev1.setTag(TAG_PREVIOUS);
        prev2.setTag(TAG_PREVIOUS);
        prev1.setOnClickListener(this);
        prev2.setOnClickListener(this);

        next1.setTag(TAG_NEXT);
        next2.setTag(TAG_NEXT);
        next1.setOnClickListener(this);
        next2.setOnClickListener(this);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Key presses
     * 
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean eventConsumed = false;
        // D-pad left and right turn pages and consume the event; every other key, back included,
        // goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            showPrevious();
            eventConsumed = true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            showNext();
            eventConsumed = true;
        } else {
            eventConsumed = super.onKeyDown(keyCode, event);
        }
        return eventConsumed;
    }


    /**
     * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        Log.d("onTouchEvent");
        // Touches not consumed by child views arrive here and go to the gesture detector, whose
        // only overridden callback is onFling.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View view) {
        // A clicked view carrying neither tag is ignored.
        if (TAG_PREVIOUS.equals(view.getTag())) {
            showPrevious();
        } else if (TAG_NEXT.equals(view.getTag())) {
            showNext();
        }
    }

    /**
     * Show next page
     */
    private void showNext() {
        // From the last index (5) next wraps to 0. buildPage runs before showNext so the incoming
        // child already holds the new images when the slide starts.
        if (currentPage == PAGE_COUNT - 1) {
            currentPage = 0;
        } else {
            currentPage++;
        }
        buildPage();
        viewFlipper.setInAnimation(slideLeftIn);
        viewFlipper.setOutAnimation(slideRightOut);
        viewFlipper.showNext();

    }

    /**
     * Show previous page
     */
    private void showPrevious() {
        // From index 0 previous wraps to 5; same order as showNext, with the mirrored animations.
        if (currentPage == 0) {
            currentPage = PAGE_COUNT - 1;
        } else {
            currentPage--;
        }
        buildPage();
        viewFlipper.setInAnimation(slideRightIn);
        viewFlipper.setOutAnimation(slideLeftOut);
        viewFlipper.showPrevious();
    }

    /**
     * Fills the child about to come into view, the opposite of the displayed one: with child 0
     * showing, content2 and nav2 get the images, otherwise content1 and nav1. Two children can
     * thus show any number of pages, as long as the flipper alternates between them.
     */
    private void buildPage() {
        if (viewFlipper.getDisplayedChild() == 0) {
            content2.setImageResource(contents[currentPage]);
            nav2.setImageResource(navs[currentPage]);
        } else {
            content1.setImageResource(contents[currentPage]);
            nav1.setImageResource(navs[currentPage]);
        }
    }

    /**
     * Gesture detection class
     * 
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

        /**
         * @see android.view.GestureDetector.SimpleOnGestureListener#onFling(android.view.MotionEvent, android.view.MotionEvent,
         *      float, float)
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;

            // Any exception while reading the events or switching page is swallowed and the fling
            // is left unhandled.
            try {
                // Example: a drag from (400, 300) to (250, 340) with velocityX -800 drifts 40
                // vertically and covers 150 leftwards at speed 800, so it passes the limits and
                // calls showNext.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                    return false;
                } else {
                    // right to left swipe
                    if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        showNext();
                    }
                    // left to right swipe
                    else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        showPrevious();
                    }
                }
            } catch (Exception ignore) {
            }

            // result is never changed, so every path reports false, even after a page switch.
            return result;
        }
    }

    /**
     * @see com.eldevex.albertheijn.ui.activity.AbstractBaseActivity#googleAnalyticsName()
     */
    @Override
    protected String googleAnalyticsName() {
        return "whats_new";
    }

}
