package com.eldevex.albertheijn.util;

import android.os.Handler;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.data.manager.VersionManager;
import com.eldevex.albertheijn.listener.MemberManagerListener;

import org.acra.ErrorReporter;

/**
 * Runs startup work: loads the shopping list and loads or creates the stored member.
 */
@Singleton
public class InitializationHelper
{
    @Inject private MemberManager memberManager;
    @Inject private VersionManager versionManager;
    @Inject private ShoppingListManager shoppingListManager;
    @Inject private AppiePreferences preferences;


    private int memberRetryAttempt = 0;

    public void initialize()
    {
        // Load shopping list in background thread
        shoppingListManager.loadShoppingListAsync();
        // Load or create the member
        initializeMember();
    }

    /**
     * <p>
     * Handles all checks after the startup for starting the application and the user can continue immediately
     * <ul>
     *     <li>
     *         Retrieve member from preferences file, create a new one if it cannot be retrieved from the file
     *     </li>
     * </ul>
     *
     * <b>If the member cannot be created this method retries up to 10 times before notifying the listeners of the failure</b>
     */
    private void initializeMember()
    {
        // Load master member from preferences file
        Member member = preferences.getStoredMember();

        // If it is null, create a new one
        if(member == null)
        {
            // Marked as a new user before the member is created, so the flag stays false even if
            // creation fails.
            preferences.setExistingUser(false);

            new AsyncTask<Member>()
            {
                @Override
                public void onPreExecute()
                {
                    // Listeners are told before the creation call runs in the background.
                    for(MemberManagerListener listener: memberManager.getMemberManagerListeners())
                        listener.startMemberCreation();
                }

                @Override
                public Member doInBackground()
                {
                    return memberManager.createMember();
                }

                @Override
                public void taskComplete(Member member)
                {
                    // If master member could not be created, try it again
                    if(member != null)
                    {
                        // And setting it as the active member
                        if(preferences.storeMember(member))
                            memberManager.setActiveMember(member);
                        else
                        {
                            Log.e("Member could not be stored! (this shouldn't happen)");

                            ErrorReporter.getInstance().handleException(new Exception("Saving the member in the preferences file failed!!!"));

                            for(MemberManagerListener listener: memberManager.getMemberManagerListeners())
                                listener.memberCreationFailed("Appie kan helaas niet gestart worden door een probleem in de software van je toestel. Upgrade de software van je toestel naar de nieuwste firmwareversie (via de Kies-software op je PC). Bel gratis Voorbeeld Klantenservice (0800-0000000) voor meer informatie.");
                        }
                    }
                    else
                    {
                        // Synchronises on the anonymous task, not the helper, and every retry
                        // creates a new task, so this lock does not guard the counter.
                        synchronized (this)
                        {
                            memberRetryAttempt++;
                        }

                        // Gives 10 tries in all, 3 seconds apart; the counter is never reset, so
                        // failures add up over the helper's lifetime.
                        if(memberRetryAttempt < 10)
                        {
                            // And try it again
                            Log.d("Member creation failed, trying again...");

                            // A Handler created here is bound to the looper of the thread running
                            // taskComplete, which must have one.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    initializeMember();
                                }
                            }, 3000);
                        }
                        else
                        {
                            Log.e("Member creation failed");

                            for(MemberManagerListener listener: memberManager.getMemberManagerListeners())
                                listener.memberCreationFailed(null);
                        }
                    }
                }

            }.execute();
        }
        else
        {
            Log.d("Member loaded from preferences");

            // We have a master member, store it in the memory and work from there
            memberManager.setActiveMember(member);
            // Marked as an existing user only when the member came from preferences.
            preferences.setExistingUser(true);
        }
    }

    public void versionCheck()
    {
        versionManager.isCurrentVersionSupported();
    }
}
