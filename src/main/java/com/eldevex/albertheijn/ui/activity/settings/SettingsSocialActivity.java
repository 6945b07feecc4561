/*
 * Shows three checkbox rows for linking social accounts: twitterView, facebookView and hyvesView.
 * The set*State methods rebuild each row's tick and description from the credentials kept in
 * AppiePreferences; they run on every resume and after each sign-off. Ticking a row while online
 * starts its sign-on: a separate activity for twitterView and hyvesView, or the Facebook SDK
 * dialog through authorizeFacebook, whose FBLoginDialogListener stores the token on success.
 * Unticking clears the stored credentials and shows a toast; for Facebook, a logout call runs
 * first and its reply decides whether the credentials are cleared.
 */
package com.eldevex.albertheijn.ui.activity.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;
import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.settings.FacebookCredentials;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.activity.MainActivity;
import com.eldevex.albertheijn.ui.activity.general.Toaster;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.ConnectionUtil;
import com.eldevex.albertheijn.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * Activity for social settings. These are Twitter, FaceBook and Hyves.
 */
public class SettingsSocialActivity extends AbstractBaseActivity {

    /**
     * Request code for the Twitter sign-on screen; onActivityResult does not check it and re-runs
     * init for any result.
     */
    public final static int TWITTEROAUTH = 3;
    /**
     * Number of authorizeFacebook calls allowed before the method wipes cookies and the stored
     * Facebook credentials instead of prompting again.
     */
    public final static int MAX_ATTEMPTS_FB_AUTHORIZE = 3;
    private Toaster toaster = new Toaster(this);

    /**
     * A single Facebook instance serves the whole screen: setFacebookState loads the stored token
     * into it, and login and logout both act on it.
     */
    private Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
    /**
     * Counts authorizeFacebook calls since the last successful login; only onComplete without an
     * error resets it, so cancels and dialog errors keep the earlier attempts.
     */
    private int fbAuthorizeAttempts = 0;

    @Inject
    private AppiePreferences appiePreferences;

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;

    @InjectView(R.id.twit)
    private View twitterView;

    @InjectView(R.id.facebook)
    private View facebookView;

    @InjectView(R.id.hyves)
    private View hyvesView;

    public final static String SETTINGS_SOCIAL_TITLE = "title";
    @InjectExtra(value = SETTINGS_SOCIAL_TITLE, optional = false)
    private String title;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // Re-binds the three checkbox listeners; the rows themselves are refreshed in onResume,
        // which runs after the result is delivered.
        init();
    }

    @Override
    protected void onResume() {
        // Re-reading all three states here is what shows the outcome of the sign-on screens
        // started from the checkboxes.
        super.onResume();
        setTwitterState();
        setFacebookState();
        setHyvesState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initGUI();
        init();
    }

    protected void initGUI() {
        setContentView(R.layout.settings_social);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");

        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(title);

        // These are starting texts only; the set*State methods in onResume replace the
        // descriptions with the signed-on or signed-off strings.
        setText(twitterView, R.string.settings_row_twitter_title, R.string.settings_row_twitter_description);
        setText(facebookView, R.string.settings_row_facebook_title, R.string.settings_row_facebook_description);
        setText(hyvesView, R.string.settings_row_hyves_title, R.string.settings_row_hyves_description);
    }

    protected void init() {

        final CheckBox cbTwit = (CheckBox) twitterView.findViewById(R.id.check);
        cbTwit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // onClick sees the already toggled state, so isChecked is what the user asked for.
                if (cbTwit.isChecked()) {
                    if (!ConnectionUtil.isConnectedOrConnecting(getBaseContext())) {
                        // Offline, the tick is reverted before the dialog appears, so the row
                        // never shows as linked without a sign-on; OK does nothing more.
                        cbTwit.setChecked(false);
                        new AlertDialog.Builder(SettingsSocialActivity.this)
                                .setTitle(getResources().getString(R.string.no_connection_error_title_twitter))
                                .setMessage(getResources().getString(R.string.no_connection_error_text))
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                        return;
                    }
                    Intent intent = new Intent(getBaseContext(), TwitterOAuthSignonActivity.class);
                    // The row is not ticked here; onResume, after the sign-on screen closes,
                    // re-reads the stored credentials and sets it.
                    startActivityForResult(intent, TWITTEROAUTH);
                }
                else {
                    // Clearing writes the default user name and password back to preferences;
                    // setTwitterState then re-reads them to set the row.
                    clearTwitterCredentials();
                    toaster.showToast(getResources().getString(R.string.settings_twitter_title), getResources().getString(R.string.settings_twitter_cleared));
                    setTwitterState();
                }
            }
        });

        final CheckBox cbFB = (CheckBox) facebookView.findViewById(R.id.check);
        cbFB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cbFB.isChecked()) {
                    if (!ConnectionUtil.isConnectedOrConnecting(getBaseContext())) {
                        cbFB.setChecked(false);
                        new AlertDialog.Builder(SettingsSocialActivity.this)
                                .setTitle(getResources().getString(R.string.no_connection_error_title_facebook))
                                .setMessage(getResources().getString(R.string.no_connection_error_text))
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                        return;
                    }
                    // The tick stays on while the dialog runs; FBLoginDialogListener calls
                    // setFacebookState when the dialog ends with success, an error or a cancel,
                    // and this sets the real state.
                    authorizeFacebook();
                }
                else {
                    try {
                        // logout is a network call and may throw; its reply is checked first as
                        // text and then as JSON to decide whether to drop the stored token.
                        String facebookLogoutResult = facebook.logout(getBaseContext());
                        Log.d("Logout response: " + facebookLogoutResult);
                        // For example, a reply of "true" with surrounding whitespace still matches
                        // after trim, and the credentials are cleared.
                        boolean trueResult = facebookLogoutResult.trim().equals("true");
                        if (trueResult) {
                            clearFacebookCredentials();
                            toaster.showToast(getResources().getString(R.string.settings_facebook_title), getResources().getString(R.string.settings_facebook_cleared));
                        }
                        else {
                            try {
                                // A reply other than "true" is parsed as JSON; an error_code of
                                // 190 clears the credentials just as success does, while any other
                                // object or unparsable text keeps them and shows the no-connection
                                // toast.
                                JSONObject jo = new JSONObject(facebookLogoutResult);
                                if (jo.has("error_code") && jo.getInt("error_code") == 190) {
                                    clearFacebookCredentials();
                                    toaster.showToast(getResources().getString(R.string.settings_facebook_title), getResources().getString(R.string.settings_facebook_cleared));
                                }
                                else {
                                    toaster.showToast(getResources().getString(R.string.settings_facebook_title), getResources().getString(R.string.settings_facebook_no_connect));
                                }
                            }
                            catch (JSONException e) {
                                Log.e("Settings -> FB logout: JSONException " + e.getMessage());
                                toaster.showToast(getResources().getString(R.string.settings_facebook_title), getResources().getString(R.string.settings_facebook_no_connect));
                            }
                        }
                    }
                    catch (MalformedURLException e) {
                        Log.e("Settings -> FB logout: MalformedURLException " + e.getMessage());
                    }
                    catch (IOException e) {
                        Log.e("Settings -> FB logout: IOException " + e.getMessage());
                        toaster.showToast(getResources().getString(R.string.settings_facebook_title), getResources().getString(R.string.settings_facebook_no_connect));
                    }
                    // Runs on every path, exceptions included, so the checkbox is put back to what
                    // the stored token and session now say.
                    setFacebookState();
                }
            }
        });

        final CheckBox cbHyves = (CheckBox) hyvesView.findViewById(R.id.check);
        cbHyves.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cbHyves.isChecked()) {

                    if (!ConnectionUtil.isConnectedOrConnecting(getBaseContext())) {
                        cbHyves.setChecked(false);
                        new AlertDialog.Builder(SettingsSocialActivity.this)
                                .setTitle(getResources().getString(R.string.no_connection_error_title_hyves))
                                .setMessage(getResources().getString(R.string.no_connection_error_text))
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                        return;
                    }
                    // Started without asking for a result; onResume re-reads the stored
                    // credentials when the user returns.
                    Intent intent = new Intent(getBaseContext(), HyvesOAuthSignonActivity.class);
                    startActivity(intent);
                }
                else {
                    // Whether clearing succeeded is only logged; setHyvesState re-reads
                    // preferences either way.
                    clearHyvesCredentials();
                    toaster.showToast(getResources().getString(R.string.settings_hyves_title), getResources().getString(R.string.settings_hyves_cleared));
                    setHyvesState();
                }
            }
        });

    }

    private void setTwitterState() {
        final CheckBox cbTwit = (CheckBox) twitterView.findViewById(R.id.check);
        // Only the presence of stored credentials decides the row; they are not checked against
        // the service.
        if (appiePreferences.getTwitterCredentials() != null) {
            setText(twitterView, R.string.settings_row_twitter_title, R.string.settings_twitter_signedon);
            cbTwit.setChecked(true);
        }
        else {
            setText(twitterView, R.string.settings_row_twitter_title, R.string.settings_twitter_signedoff);
            cbTwit.setChecked(false);
        }
    }

    private void setFacebookState() {
        final CheckBox cbFB = (CheckBox) facebookView.findViewById(R.id.check);
        FacebookCredentials facebookCredentials = appiePreferences.getFacebookCredentials();
        // The stored token and expiry are copied into the Facebook object, and isSessionValid
        // decides the row, so an expired token shows as signed off even though it is still stored.
        if (facebookCredentials != null) {
            facebook.setAccessToken(facebookCredentials.getToken());
            facebook.setAccessExpires(facebookCredentials.getExpire());
            // check again
            if (facebook.isSessionValid()) {
                setText(facebookView, R.string.settings_row_facebook_title, R.string.settings_facebook_signedon);
                cbFB.setChecked(true);
            }
            else {
                setText(facebookView, R.string.settings_row_facebook_title, R.string.settings_facebook_signedoff);
                cbFB.setChecked(false);
            }
        }
        else {
            setText(facebookView, R.string.settings_row_facebook_title, R.string.settings_facebook_signedoff);
            cbFB.setChecked(false);
        }
    }

    private void setHyvesState() {
        final CheckBox cbHyves = (CheckBox) hyvesView.findViewById(R.id.check);
        if (appiePreferences.getHyvesCredentials() != null) {
            setText(hyvesView, R.string.settings_row_hyves_title, R.string.settings_hyves_signedon);
            cbHyves.setChecked(true);
        }
        else {
            setText(hyvesView, R.string.settings_row_hyves_title, R.string.settings_hyves_signedoff);
            cbHyves.setChecked(false);
        }
    }

    private void clearTwitterCredentials() {
        appiePreferences.setTwitterCredentials(AppiePreferences.DEFAULT_PREF_TWITTER_USER_NAME_VALUE, AppiePreferences.DEFAULT_PREF_TWITTER_PASSWORD_VALUE);
    }

    private void clearFacebookCredentials() {
        // An expiry of -1 is written both to preferences and to the live Facebook object, so the
        // next setFacebookState finds no valid session.
        appiePreferences.setFacebookCredentials(AppiePreferences.DEFAULT_PREF_FACEBOOK_OAUTH, -1L);
        facebook.setAccessToken(AppiePreferences.DEFAULT_PREF_FACEBOOK_OAUTH);
        facebook.setAccessExpires(-1L);
    }

    private void clearHyvesCredentials() {

        if (appiePreferences.setHyvesCredentials(AppiePreferences.DEFAULT_PREF_HYVES_USER_NAME_VALUE, AppiePreferences.DEFAULT_PREF_HYVES_PASSWORD_VALUE)) {
            Log.d("clearHyvesCredentials: clearerd");
        }
        else {
            Log.d("clearHyvesCredentials: not clearerd");
        }

    }

    private void authorizeFacebook() {
        // For example, the first tick makes the count 1 and opens the dialog; two onFacebookError
        // retries bring it to 3; a third error makes it 4, which exceeds the limit, so cookies and
        // credentials are cleared and the row is unticked.
        fbAuthorizeAttempts++;

        // only try 3x to authorize facebook
        if (fbAuthorizeAttempts <= MAX_ATTEMPTS_FB_AUTHORIZE) {
            // Requests the publish_stream permission along with the login.
            String[] permission = {"publish_stream"};
            facebook.authorize(SettingsSocialActivity.this, permission, new FBLoginDialogListener(facebook));
        }
        else { // if more than 3, 'clear the cookies'
            // Passing null means no callback is wanted when the cookie removal finishes.
            android.webkit.CookieManager.getInstance().removeAllCookies(null);
            clearFacebookCredentials();
            setFacebookState();
        }
    }

    /**
     * -1 skips that text: a null string is passed on, and the String overload leaves the view
     * unchanged.
     */
    private void setText(View parent, int titleResId, int descriptionResId) {
        String title = null;
        String description = null;
        if (titleResId != -1) {
            title = getResources().getString(titleResId);
        }
        if (descriptionResId != -1) {
            description = getResources().getString(descriptionResId);
        }
        setText(parent, title, description);
    }

    private void setText(View parent, String title, String description) {
        TextView tvTitle = (TextView) parent.findViewById(R.id.title);
        TextView tvDescription = (TextView) parent.findViewById(R.id.description);
        // A missing title or description view in the row, or a null string, leaves that view as it
        // is.
        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }
        if (tvDescription != null && description != null) {
            tvDescription.setText(description);
        }
    }

    /**
     * Receives the outcome of the authorize dialog; every outcome except a Facebook error ends by
     * refreshing the row with setFacebookState.
     */
    private class FBLoginDialogListener implements Facebook.DialogListener {

        /**
         * The Facebook instance passed in by authorizeFacebook, whose token and expiry onComplete
         * stores.
         */
        private Facebook fb;

        public FBLoginDialogListener(Facebook fb) {
            Log.d("Creating FBLoginDialogListener...");
            this.fb = fb;
        }

        public void onComplete(Bundle values) {
            Log.d("FB connected");
            // values is assumed non-null; an error_code key in it leaves the stored credentials
            // and the attempt count unchanged, and the row is refreshed either way.
            if (values.getString("error_code") == null) { // set 'valid' credentials
                appiePreferences.setFacebookCredentials(fb.getAccessToken(), fb.getAccessExpires());
                fbAuthorizeAttempts = 0;
            }
            setFacebookState();
        }

        public void onFacebookError(FacebookError e) {
            Log.d("facebook error: " + e);
            // Cookies are cleared and the login is retried at once; each retry counts toward
            // MAX_ATTEMPTS_FB_AUTHORIZE, so repeated errors stop once the limit is passed.
            android.webkit.CookieManager.getInstance().removeAllCookies(null);
            authorizeFacebook();
        }

        public void onError(DialogError e) {
            Log.d("FB dialog error: " + e);
            // Dialog errors and cancels do not retry; they only reset the row from the stored
            // credentials.
            setFacebookState();
        }

        public void onCancel() {
            Log.d("FB login canceled");
            setFacebookState();
        }
    }

    // Handle click on Up Button
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Only R.id.home is handled: it starts MainActivity with the item id as request code, so
        // the returning result re-runs init; true is returned for every item, so no item reaches
        // the default handling.
        switch (item.getItemId()) {
            case R.id.home: {
                startActivityForResult(new Intent(getBaseContext(), MainActivity.class), item.getItemId());
                break;
            }
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared main menu into this screen's options menu.
        new MenuInflater(this).inflate(R.menu.mainmenu, menu);
        return true;
    }

    @Override
    protected String googleAnalyticsName() {
        return "settings_social";
    }
}
