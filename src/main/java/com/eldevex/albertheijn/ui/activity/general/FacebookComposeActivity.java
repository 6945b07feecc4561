/*
 * Lets the user edit and send a Facebook post. The text can be pre-filled through the
 * INITIAL_FACEBOOK_TEXT extra, and the optional DETAILED_POST_FB extra is passed along with the
 * post. Pressing send disables the input, stores the exact text in pendingPost and hands it to
 * FacebookManager. The result comes back through the FacebookListener callbacks, which act only
 * when the reported message equals pendingPost. pendingPost survives a configuration change
 * through onRetainNonConfigurationInstance, so a recreated activity shows the sending state again.
 */
package com.eldevex.albertheijn.ui.activity.general;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.manager.FacebookManager;
import com.eldevex.albertheijn.listener.FacebookListener;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.util.Log;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * The FacebookComposeActivity composes a Facebook post and send it 
 */
public class FacebookComposeActivity extends AbstractBaseActivity implements FacebookListener
{

    /**
     * These keys are used both for the intent extras and for the saved-instance Bundle.
     */
    public static final String INITIAL_FACEBOOK_TEXT = "initialFacebookText";
    public static final String DETAILED_POST_FB = "detailedPost";
    /**
     * This holds the text currently being sent, or null when nothing is being sent. It is what
     * lets result notifications be matched to this activity's own post.
     */
    private String pendingPost = null;
    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
    @InjectView(R.id.action_bar_progressbar)
    private ProgressBar actionProgressBar;
    @Inject
    private FacebookManager facebookManager;
    @InjectView(R.id.fb_post_input)
    private final EditText fbPostInput = null;
    @InjectView(R.id.post_send_button)
    private final Button sendButton = null;
    @InjectExtra(value = INITIAL_FACEBOOK_TEXT, optional = true)
    private String initialText;
    @InjectExtra(value = DETAILED_POST_FB, optional = true)
    private String postObject;
    /**
     * One Toaster per activity, so a new toast replaces the previous one instead of stacking on
     * it.
     */
    private Toaster toaster = new Toaster(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.facebook_compose);

        NotificationCenter.defaultCenter().registerForFacebookNotifications(this);

        // Values restored from the Bundle override the intent extras, so edits made before
        // recreation are kept.
        if (savedInstanceState != null)
        {
            initialText = savedInstanceState.getString(INITIAL_FACEBOOK_TEXT);
            postObject = savedInstanceState.getString(DETAILED_POST_FB);
        }

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(getResources().getString(R.string.facebook_title));
        // A null initialText, when no extra is given, leaves the input empty.
        fbPostInput.setText(initialText);

        sendButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Log.i("FacebookComposeActivity->User composed post and clicked send");
                sendPost();
            }
        });

        // If the activity was recreated while a post was still being sent,
        // restore the sending state of the UI
        
        pendingPost = (String) getLastNonConfigurationInstance();

        if (pendingPost != null) {
            startSending();
        }
        
    }

    @Override
    protected void onDestroy()
    {
        NotificationCenter.defaultCenter().removeObserver(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The draft is saved trimmed, so leading and trailing whitespace is lost on restore.
        outState.putString(INITIAL_FACEBOOK_TEXT, fbPostInput.getText().toString().trim());
        outState.putString(DETAILED_POST_FB, postObject);
    }

    private void sendPost()
    {
        // The UI is locked before the request goes out, so the user cannot press send twice.
        startSending();
        // The untrimmed text is stored because the result callbacks compare it for exact equality
        // with the message the manager reports.
        pendingPost = fbPostInput.getText().toString();
        facebookManager.postFacebook(pendingPost, postObject);
    }

    @Override
    public Object onRetainNonConfigurationInstance()
    {
        // This hands the in-flight text to the next instance after a configuration change. It is
        // not stored in the Bundle.
        return pendingPost;
    }

   
    private void startSending()
    {
        actionProgressBar.setVisibility(View.VISIBLE);
        fbPostInput.setEnabled(false);
        sendButton.setEnabled(false);
    }

    private void sendingFinished()
    {
        actionProgressBar.setVisibility(View.INVISIBLE);
        fbPostInput.setEnabled(true);
        sendButton.setEnabled(true);
    }

    @Override
    public void receivedSuccessfullySendPost(final Object sender, String message) {
        // The callback is ignored when nothing is being sent or when it reports a different text.
        // For example, a result for an older post with other text is skipped.
        if (pendingPost != null && pendingPost.equals(message))
        {
            actionProgressBar.setVisibility(View.INVISIBLE);
            toaster.showToast(getResources().getString(R.string.recipe_post_fb_success),
                    getResources().getString(R.string.send_post_fb));
            pendingPost = null;
            sendingFinished();
            // After a success the composer closes, and the toast stays on screen while the
            // previous activity shows.
            finish();
        }
        else
        {
            Log.d("Ignoring post sent because we are not sending it | " + message);
        }

    }

    @Override
    public void receivedFailedToSendPost(final Object sender, String message) {
        if (pendingPost != null && pendingPost.equals(message))
        {
        	toaster.showToast(getResources().getString(R.string.recipe_post_fb_failed),
                    getResources().getString(R.string.recipe_post_fb_failed_title));
            // After a failure the activity stays open with the input enabled again, so the user
            // can edit and retry.
            pendingPost = null;
            sendingFinished();
        }
        else
        {
            Log.d("Ignoring post failed because we are not sending it | " + message);
        }
    }


    @Override
    protected String googleAnalyticsName() {
        return "facebook_compose";
    }

}
