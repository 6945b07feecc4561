/*
 * Shows the bonus disclaimer screen. onCreate sets up the action bar, registers this activity for
 * product notifications and asks ProductsManager for the bonus promotions, with a progress spinner
 * shown while it waits. The answer arrives later through receivedBonusPromotions, which fills up
 * to two title and text pairs (the regular disclaimer and the XL disclaimer) and then hides the
 * spinner. A product error shows a dialog whose OK button closes the screen. The registration made
 * in onCreate is removed in onDestroy, so a destroyed activity gets no further callbacks.
 */
package com.eldevex.albertheijn.ui.activity.bonus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.bonus.BonusDisclaimer;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer;
import com.eldevex.albertheijn.data.domain.products.NewProduct;
import com.eldevex.albertheijn.data.manager.ProductsManager;
import com.eldevex.albertheijn.listener.ProductListener;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.xml.result.BoughtProductList;

import java.util.List;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

/**
 *DisclaimerActivity displays the disclaimer.
 *
 */
public class DisclaimerActivity extends AbstractBaseActivity implements ProductListener
{
    @InjectResource(R.string.bonus_disclaimer_title)
    private String title;
    @InjectView(R.id.action_bar)
    private View actionBar;
    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
    @InjectView(R.id.action_bar_progressbar)
    private ProgressBar actionProgressBar;
    @InjectView(R.id.disclaimer_title1)
    private TextView disclaimerTitle1;
    @InjectView(R.id.disclaimer_text1)
    private TextView disclaimerText1;
    @InjectView(R.id.disclaimer_title2)
    private TextView disclaimerTitle2;
    @InjectView(R.id.disclaimer_text2)
    private TextView disclaimerText2;
    @Inject
    private ProductsManager productsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bonus_disclaimer_detail);
        // The screen uses the bonus header background instead of the one from the shared action
        // bar layout.
        actionBar.setBackgroundResource(R.drawable.header_bonus_bg);

        // The custom font is loaded from the app assets each time the activity is created and is
        // applied only to the action bar title.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(title);

        // The activity registers before it sends the request, so a reply that arrives right away
        // still reaches it.
        NotificationCenter.defaultCenter().registerForProductNotifications(this);
        loadBonusDisclaimer();
    }

    private void loadBonusDisclaimer()
    {
        // The spinner stays visible until receivedBonusPromotions hides it at its end.
        actionProgressBar.setVisibility(View.VISIBLE);
        productsManager.getBonusPromotions();
    }

    @Override
    protected void onDestroy()
    {
        // This pairs with the registration in onCreate, so the notification center keeps no
        // reference to the finished activity.
        NotificationCenter.defaultCenter().removeObserver(this);
        super.onDestroy();
    }

    @Override
    protected String googleAnalyticsName() {
        return "disclaimer";
    }

    /**
     * This screen needs only bonus promotions and errors, so the bought-product and new-product
     * callbacks required by ProductListener do nothing.
     */
    @Override
    public void receivedBoughtProducts(Object sender, BoughtProductList productList)
    {
    }

    @Override
    public void receivedNewProducts(Object sender, List<NewProduct> newProductList)
    {
    }

    @Override
    public void receivedProductError(final Object sender, AppieError error)
    {
        // Any product error gets the same generic no-connection dialog, whatever the AppieError
        // contains.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.no_connection_error_title))
                .setMessage(getResources().getString(R.string.no_connection_error_text))
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(
                                    DialogInterface dialog, int whichButton)
                            {
                                // With no disclaimer to show, OK closes the activity and returns
                                // the user to the previous screen.
                                finish();
                            }
                        })
                .show();
    }

    @Override
    public void receivedBonusPromotions(final Object sender, final BonusPromotionsContainer bonusPromotions)
    {
        BonusDisclaimer disclaimer = bonusPromotions.getBonusDisclaimer();

        // Each disclaimer is optional. When one is missing, its views keep whatever the layout
        // gives them.
        if(disclaimer != null) {
            disclaimerTitle1.setText(disclaimer.getTitle());

            List<String> lines = disclaimer.getLines();
            StringBuilder sb = new StringBuilder();

            for (String s : lines) {
                // Tabs are removed and runs of two or more whitespace characters become one space,
                // and each line is followed by a blank line. For example, "\tGeldig  t/m zondag"
                // becomes "Geldig t/m zondag\n\n".
                sb.append(s.replaceAll("\\t*", "").replaceAll("\\s{2,}", " ")).append("\n\n");
            }

            disclaimerText1.setText(sb.toString());
        }

        BonusDisclaimer xlDisclaimer = bonusPromotions.getXLBonusDisclaimer();

        if(xlDisclaimer != null) {
            List<String> lines = xlDisclaimer.getLines();
            disclaimerTitle2.setText(xlDisclaimer.getTitle());

            StringBuilder sb = new StringBuilder();

            for (String s : lines) {
                sb.append(s.replaceAll("\\t*", "").replaceAll("\\s{2,}", " ")).append("\n\n");
            }

            // Unlike the first text, this one is trimmed, so it has no trailing blank lines.
            disclaimerText2.setText(sb.toString().trim());
        }
        // The spinner is hidden even when neither disclaimer is present.
        actionProgressBar.setVisibility(View.INVISIBLE);
    }

}
