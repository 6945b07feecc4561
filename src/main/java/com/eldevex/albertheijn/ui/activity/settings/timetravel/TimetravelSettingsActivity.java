/*
 * Settings screen for time-travel mode: it loads a stored date, on/off flag, member credentials,
 * host, proxy and TAN from AppiePreferences, shows them in editable views, and tracks edits in
 * mirror fields plus a hasChanges flag. Text watchers, the checkbox and the date picker write user
 * edits back into those fields; updateDisplay pushes the fields out to the views. Starting saves
 * every setting, clears the image and network caches and then kills the application so it restarts
 * with the new settings. Stopping wipes the stored time-travel data and caches before the same
 * kill. Any failed preference write shows an error dialog instead of killing.
 */
package com.eldevex.albertheijn.ui.activity.settings.timetravel;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.inject.Inject;
import com.eldevex.albertheijn.AppieApplication;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.data.manager.ImageManager;
import com.eldevex.albertheijn.network.NetworkCache;
import com.eldevex.albertheijn.network.impl.NetworkCacheImpl;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.Log;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;

import roboguice.inject.InjectView;

/**
 * The fields memberId, password, server, proxy, tan, timetravelIsOn and selectedDate are the
 * working copy of the settings; preferences are only written by saveTimetravelSettings or
 * removeTimetravelData, never by the listeners.
 */
public class TimetravelSettingsActivity extends AbstractBaseActivity {

    private static final String DEFAULT_SERVER = "https://timetravel-server.example";
    private static final String DEFAULT_PROXY = "/proxy/acc";
    
    /**
     * Dialog identifiers are compared only by value in the two switch statements, so they just
     * need to be distinct; the numbering order has no meaning.
     */
    private static final int DATE_DIALOG_ID = 1;
    private static final int EXIT_WITHOUT_SAVING_DIALOG_ID = 2;
    private static final int START_TIMETRAVEL_DIALOG = 3;
    private static final int STOP_TIMETRAVEL_DIALOG = 5;
    private static final int COULD_NOT_START_TIMETRAVEL_DIALOG = 4;
    private static final int COULD_NOT_STOP_TIMETRAVEL_DIALOG = 6;
    
    private static final String TT_TITLE = "Timetravel";
    private static final String TT_SUBTITLE = "Voor een auto-member laat veld leeg (Member ID)";
    
    private static final String TT_START_TIMETRAVEL = "Start Timetravel?";
    private static final String TT_START_TIMETRAVEL_MESSAGE = "Let op: Appie sluit en je moet opnieuw opstarten.";
    private static final String TT_STOP_TIMETRAVEL = "Stop Timetravel?";
    private static final String BUTTON_START_TIMETRAVEL = "Start Timetravel";
    private static final String BUTTON_STOP_TIMETRAVEL = "Stop Timetravel";
    private static final String TT_DONT_SAVE = "Niet opslaan?";
    private static final String TT_DONT_SAVE_MESSAGE = "Verlaat timetravel zonder opslaan en laat deze sessie doorlopen?";
    private static final String TT_DONT_SAVE_BUTTON = "Niet opslaan";
    private static final String TT_START_TIMETRAVEL_OK_BUTTON = "Timetravel";
    private static final String TT_CANCEL = "Annuleer";
    private static final String TT_ERROR = "Foutje";
    private static final String TT_ERROR_START_MESSAGE = "Helaas! Timetravel kan niet worden gestart.";
    private static final String TT_ERROR_STOP_MESSAGE = "Oops! Timetravel kan niet worden gestopt.";
    private static final String TT_ERROR_CONFIRM = "Jammer";
        
    private static final String TT_ERROR_ERASED = " Gegevens konden niet worden gewist";
    private static final String TT_ERASED = "Timetravel gegevens gewist";
    
    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
    
    @InjectView(R.id.subtitle)
    private TextView subtitleView;
    
    @InjectView(R.id.timetravel_dateDisplay)
    private TextView mDateDisplay;

    @InjectView(R.id.timetravel_username)
    private EditText memberIdView;
    
    @InjectView(R.id.timetravel_password)
    private EditText passwordView;

    @InjectView(R.id.timetravel_server)
    private EditText serverView;

    @InjectView(R.id.timetravel_proxy)
    private EditText proxyView;
    
    @InjectView(R.id.timetravel_tan)
    private EditText tanView;
    
    @InjectView(R.id.timetravel_button_pickDate)
    private Button mPickDate;

    @InjectView(R.id.button_delete_timetravel)
    private Button deleteTimetravelData;

    @InjectView(R.id.timetravel_button_ok)
    private Button startTimetravelButton;

    @InjectView(R.id.checkbox_timetravel)
    private CheckBox timetravelOnCheckBox;

    /**
     * Date the session will travel to; init never leaves it null because it falls back to c, so
     * the date picker can always read it.
     */
    private Calendar selectedDate;
    /**
     * Captured once when the activity is created, so the fallback date is the moment of creation,
     * not of the later init calls.
     */
    private final Calendar c = GregorianCalendar.getInstance();
    /**
     * Mirrors the checkbox; it also picks which label updateStartButton shows and which
     * confirmation dialog the start button opens.
     */
    private boolean timetravelIsOn = false; 
    /**
     * Null means nothing stored yet; the text watchers treat null and an empty field as equal so
     * loading empty values is not counted as an edit.
     */
    private String memberId = null, password = null, server = null, proxy = null, tan = null;
    /**
     * Set by any real edit and only read by onKeyDown to decide whether Back needs a confirmation;
     * nothing in this activity resets it to false.
     */
    private boolean hasChanges = false;
    
    @Inject
    private AppiePreferences prefs;

    @Inject
    private ImageManager imageManager;

    /**
     * Shared network cache singleton, cleared together with the image cache whenever time travel
     * starts or its data is removed.
     */
    private NetworkCache<String, Serializable> networkCache = NetworkCacheImpl.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before the injected views are used below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_timetravel);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(TT_TITLE);
        
        subtitleView.setText(TT_SUBTITLE);

        memberIdView.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Counts a change only when the text really differs: with memberId null, typing "12"
            // sets memberId to "12" and hasChanges; with memberId null, an empty field leaves both
            // alone; with memberId "12", retyping "12" changes nothing. The same rule is repeated
            // for the other four fields.
            public void afterTextChanged(Editable s) {
            	String t = s.toString();
            	if (memberId == null && t != null && t.length() > 0 || (memberId != null && ! memberId.equals(t)) )
            	{
            		hasChanges = true;
            		memberId = t;
            	}
            }
        }
        );

        passwordView.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            	String t = s.toString();
            	if (password == null && t != null && t.length() > 0 || (password != null && ! password.equals(t)) )
            	{
            		hasChanges = true;
            		password = t;
            	}
            }
        }
        );

        serverView.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            	String t = s.toString();
            	if (server == null && t != null && t.length() > 0 || (server != null && ! server.equals(t)) )
            	{
            		hasChanges = true;
            		server = t;
            	}
            }
        }
        );

        
        proxyView.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            	String t = s.toString();
            	if (proxy == null && t != null && t.length() > 0 || (proxy != null && ! proxy.equals(t)) )
            	{
            		hasChanges = true;
            		proxy = t;
            	}
            }
        }
        );


        
        tanView.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            	String t = s.toString();
            	if (tan == null && t != null && t.length() > 0 || (tan != null && ! tan.equals(t)) )
            	{
            		hasChanges = true;
            		tan = t;
            	}
            }
        }
        );
        
        
        // showDialog is the activity-managed path, so the framework calls onCreateDialog with
        // DATE_DIALOG_ID to build the picker.
        mPickDate.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showDialog(DATE_DIALOG_ID);
            }
        });

        // The equality guard means updateDisplay calling setChecked with the value already held
        // does not mark a change; only a real toggle flips the flag and relabels the button.
        timetravelOnCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (timetravelIsOn != isChecked) {
                    timetravelIsOn = isChecked;
                    hasChanges = true;
                    updateStartButton();
                }
            }
        });
        
        // After a successful wipe, init reloads the now-cleared preferences so the views show
        // defaults; on failure the views keep their current values.
        deleteTimetravelData.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Log.i("Delete timetravel data pressed");
                if (removeTimetravelData())
                {
                	init();
                	Toast.makeText(getBaseContext(), TT_ERASED, Toast.LENGTH_SHORT).show();
                }
                else
                {
                	Toast.makeText(getBaseContext(), TT_ERROR_ERASED, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The checkbox state, not the button label text, decides the action: checked opens the
        // start confirmation, unchecked opens the stop confirmation.
        startTimetravelButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	Log.i("Start timetravel button pressed!");            	
            	if (timetravelIsOn)
            		showTimetravelDialog(START_TIMETRAVEL_DIALOG);
            	else
            		showTimetravelDialog(STOP_TIMETRAVEL_DIALOG);
            }
        });

        // load the stored timetravel settings
        init();

    }

    /**
     * Reloads the working copy from preferences and repaints the views; used on creation and after
     * deleting data. It does not touch hasChanges.
     */
    private void init()
    {
	    	selectedDate = prefs.getTimetravelDate();
	        timetravelIsOn = prefs.isRunningInTimetravelMode();
	        
	    	Member member = prefs.getStoredMember();
	    	// A missing stored member leaves both credentials null so the fields show empty.
	    	memberId = member != null ? member.getMemberID() : null;
	    	password = member != null ? member.getPassword() : null;
	    	
	    	server = prefs.getTimetravelHost();
	    	proxy = prefs.getTimetravelProxy();
	    	tan = prefs.getTimetravelTAN();
	    	
	        // Guarantees a non-null date so onCreateDialog can always build the picker.
	        if (selectedDate == null)
	        	selectedDate = c;
	        // display the current date
	        updateDisplay();
    }
    
        
    /**
     * Back is intercepted only when there are unsaved edits; returning true consumes the key so
     * the activity stays open while the dialog decides.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res;

        if (keyCode == KeyEvent.KEYCODE_BACK && hasChanges) {
            // show the dialog but return true since we do not close it down.
            showTimetravelDialog(EXIT_WITHOUT_SAVING_DIALOG_ID);
            res = true;
        } else {
            res = super.onKeyDown(keyCode, event);
        }

        return res;
    }

    // updates the views from the current settings
    private void updateDisplay() {

        if (selectedDate != null)
        	mDateDisplay.setText(DateFormat.format("d-M-yyyy", selectedDate));

        // A null text shows an empty field; the watcher then sees an empty string and, per its
        // rule, records no change.
        memberIdView.setText(memberId != null ? memberId : null);
        passwordView.setText(password != null ? password : null);
        // Host and proxy fall back to the built-in defaults when nothing is stored.
        serverView.setText(server != null ? server : DEFAULT_SERVER);
        proxyView.setText(proxy != null ? proxy : DEFAULT_PROXY);
        tanView.setText(tan != null ? tan : null);
        
        timetravelOnCheckBox.setChecked(timetravelIsOn);

        updateStartButton();
    }

    /**
     * The label follows timetravelIsOn: checked shows the start label, unchecked the stop label,
     * matching the dialog the button opens.
     */
    private void updateStartButton() {
        if (timetravelIsOn) {
            startTimetravelButton.setText(BUTTON_START_TIMETRAVEL);
        } else {
            startTimetravelButton.setText(BUTTON_STOP_TIMETRAVEL);
        }
    }

    // the callback received when the user "sets" the date in the dialog
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        // monthOfYear is zero-based like Calendar.MONTH, so it is passed straight to
        // GregorianCalendar without adjustment; the edit is recorded and the views repainted.
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        	hasChanges = true;
        	selectedDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            updateDisplay();
        }
    };

    /**
     * Only the date dialog goes through the managed-dialog path; any other id returns null. The
     * framework caches a managed dialog per id, so it is built from selectedDate only the first
     * time it is shown.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DATE_DIALOG_ID:
            	// Always true after init, but guarding keeps a null date from throwing here.
            	if (selectedDate != null)
            	{
	                // get the selected year, month and day
	                int mYear = selectedDate.get(Calendar.YEAR);
	                int mMonth = selectedDate.get(Calendar.MONTH);
	                int mDay = selectedDate.get(Calendar.DAY_OF_MONTH);
	
	                dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
            	}
                break;
        }
        return dialog;
    }

    /**
     * Builds and immediately shows an unmanaged AlertDialog for the given id, returning it already
     * shown; unknown ids return null and show nothing. Unlike onCreateDialog, these dialogs are
     * rebuilt on every call.
     */
    protected Dialog showTimetravelDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case EXIT_WITHOUT_SAVING_DIALOG_ID:
                dialog = new AlertDialog.Builder(this).setTitle(TT_DONT_SAVE).setMessage(TT_DONT_SAVE_MESSAGE)
                        .setPositiveButton(TT_DONT_SAVE_BUTTON, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dial, int which) {
                                Log.i("Timetravel: Exit without saving");
                                // Leaves without writing anything, so the preferences keep the
                                // previous session's values.
                                exitTimetravelWithoutSaving();
                            }
                        })
                        .setNegativeButton(TT_CANCEL, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dial, int which) {
                                Log.i("Timetravel: Cancel");
                            }
                        })

                        .show();
                break;
                
            case START_TIMETRAVEL_DIALOG:
                dialog = new AlertDialog.Builder(this).setTitle(TT_START_TIMETRAVEL).setMessage(TT_START_TIMETRAVEL_MESSAGE)
                        .setPositiveButton(TT_START_TIMETRAVEL_OK_BUTTON, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dial, int which) {
                                Log.i("Timetravel: start timetravel pressed");
                               	// The confirmation message warns that the application closes,
                               	// which startTimetravel does on success by killing the process.
                               	startTimetravel();
                            }
                        })
                        .setNegativeButton(TT_CANCEL, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dial, int which) {
                                Log.i("Timetravel: Cancel");
                            }
                        })

                        .show();
                
                break;

            case STOP_TIMETRAVEL_DIALOG:
                dialog = new AlertDialog.Builder(this).setTitle(TT_STOP_TIMETRAVEL).setMessage(TT_START_TIMETRAVEL_MESSAGE)
                        .setPositiveButton(TT_START_TIMETRAVEL_OK_BUTTON, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dial, int which) {
                                Log.i("Timetravel: start timetravel pressed");
                               	// Same warning as the start dialog, since stopTimetravel also
                               	// kills the application once the data is removed.
                               	stopTimetravel();
                            }
                        })
                        .setNegativeButton(TT_CANCEL, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dial, int which) {
                                Log.i("Timetravel: Cancel");
                            }
                        })

                        .show();
                
                break;
                
            case COULD_NOT_START_TIMETRAVEL_DIALOG:
                dialog = new AlertDialog.Builder(this).setTitle(TT_ERROR).setMessage(TT_ERROR_START_MESSAGE)
                        .setPositiveButton(TT_ERROR_CONFIRM, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dial, int which) {
                                Log.i("Timetravel: COULD_NOT_START_TIMETRAVEL_DIALOG timetravel pressed");
                            }
                        })
                        .show();
                
                break;

            case COULD_NOT_STOP_TIMETRAVEL_DIALOG:
                dialog = new AlertDialog.Builder(this).setTitle(TT_ERROR).setMessage(TT_ERROR_STOP_MESSAGE)
                        .setPositiveButton(TT_ERROR_CONFIRM, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dial, int which) {
                                Log.i("Timetravel: COULD_NOT_STOP_TIMETRAVEL_DIALOG timetravel pressed");
                            }
                        })
                        .show();
                
                break;

        }
        return dialog;
    }

    /**
     * finish alone closes the screen; edited fields are discarded because they were never written
     * to preferences.
     */
    private void exitTimetravelWithoutSaving() {
        finish();
    }

    /**
     * Writes settings in a fixed order and returns false at the first failed write, so a failure
     * can leave earlier settings saved and later ones untouched.
     */
    protected boolean saveTimetravelSettings() {
        boolean res = prefs.setTimetravelDate(selectedDate);
        if (!res) {
            return false;
        } else {
            res = prefs.setTimetravelMode(timetravelIsOn);
            if (!res) {
                return false;
            } else {
            	// An empty or null member ID clears the stored member, which the subtitle
            	// describes as the automatic-member case; the password is only stored paired with
            	// a non-empty ID.
            	if (memberId != null && memberId.length() > 0)
            	{
            		Member member = new Member(memberId, password);
            		if (! prefs.storeMember(member))
            			return false;
            	}
            	else
            	{
            		if (! prefs.storeMember(null))
            			return false;
            	}
            }
        }
        // The && chain short-circuits, so a failed host write skips the proxy and TAN writes.
        return (prefs.setTimetravelHost(server) && prefs.setTimetravelProxy(proxy) && prefs.setTimetravelTAN(tan) );
    }

    /**
     * Clears caches first, then resets date, mode, member, host, proxy and TAN in that order,
     * stopping at the first failed write.
     */
    protected boolean removeTimetravelData() {
        boolean res = removeCachedData();
        if (!res)
            return false;

        res = prefs.setTimetravelDate(null);
        if (!res) {
            return false;
        } else {
            res = prefs.setTimetravelMode(false);
            if (!res) {
                return false;
            } else {
                if (! prefs.storeMember(null))
                    return false;
            }
        }
        
        // Writing null here makes the next init load null values, which updateDisplay then shows
        // as the default host and proxy.
        return (prefs.setTimetravelHost(null) && prefs.setTimetravelProxy(null) && prefs.setTimetravelTAN(null) );
    }

    /**
     * Always reports success; the caller's failure branches only matter for the preference writes.
     */
    protected boolean removeCachedData() {
        // remove all the cached data
        imageManager.clearCache();
        networkCache.clearCache();

        return true;
    }

    private void killAppie() {
        // Ends the whole application, so nothing after this call in the current flow can be relied
        // on.
        AppieApplication.killAppie();
    }

    /**
     * On success the process is killed so the next launch reads the cleared settings; on failure
     * the error dialog is shown and the activity stays open.
     */
    protected void stopTimetravel() {
        boolean res = removeTimetravelData();

        if (res) {
            // data removed, kill appie
            killAppie();
        } else {
            showTimetravelDialog(COULD_NOT_STOP_TIMETRAVEL_DIALOG);
        }
    }

    /**
     * Caches are cleared only after every setting saved, so data cached under the old settings is
     * not reused after the restart.
     */
    protected void startTimetravel() {
        boolean res = saveTimetravelSettings();
        if (res)
            res = removeCachedData();

        if (res) {
            // changes saved, kill appie
            killAppie();
        } else {
            showTimetravelDialog(COULD_NOT_START_TIMETRAVEL_DIALOG);
        }
    }

    /**
     * Screen name reported to the base activity's analytics tracking.
     */
    @Override
    protected String googleAnalyticsName() {
        return "timetravel_settings";
    }

}
