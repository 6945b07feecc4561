package com.eldevex.albertheijn.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.recipe.Recipe;
import com.eldevex.albertheijn.data.manager.ImageManager;
import com.eldevex.albertheijn.network.APIVersion;
import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.UrlParameters;
import com.eldevex.albertheijn.network.impl.ConnectionGetTask;
import com.eldevex.albertheijn.ui.activity.recipes.RecipeDetailActivity;
import com.eldevex.albertheijn.ui.component.provider.ImageManagerProvider;
import com.eldevex.albertheijn.util.ConnectionTaskHelper;
import com.eldevex.albertheijn.util.ConnectionUtil;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.xml.parsing.recipe.RecipeSearchXmlParser;
import com.eldevex.albertheijn.xml.result.RecipeSearchResult;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Home screen widget showing the recipes of the day, with arrows to browse through them
 * and a refresh button when no recipes could be loaded.
 */
public class WEWVWidget extends AppWidgetProvider {

    private static String ACTION_WIDGET_UPDATE = "ActionReceiverUpdate";
    private static String ACTION_WIDGET_LEFT = "ActionReceiverLeft";
    private static String ACTION_WIDGET_RIGHT = "ActionReceiverRight";

    private static String WIDGET_RECIPES = "WidgetRecipes";
    private static String WIDGET_CURRENT_RECIPE = "WidgetCurrentRecipe";

    private ImageManager imageManager;

    // Downloaded recipes and the positions of today's and the currently shown recipe.
    private ArrayList<Recipe> localWEWV = new ArrayList<Recipe>();
    private int currentPos = 0;
    private int todayPos = 0;

    /**
     * Constructor
     */
    public WEWVWidget() {
        imageManager = ImageManagerProvider.getImageManager();
    }

    /**
     * Called when an instance of this AppWidget is first enabled, before it has a location on the launcher.
     *
     * @param context Context.
     */
    @Override
    public void onEnabled(Context context) {
        Log.i("onEnabled()");
        super.onEnabled(context);
    }

    /**
     * Called to update the AppWidget at intervals defined by the updatePeriodMillis attribute in
     * the AppWidgetProviderInfo. This method is also called when the user adds the AppWidget,
     * so it should perform the essential setup, such as define event handlers for Views and start a
     * temporary Service, if necessary. However, if you have declared a configuration Activity,
     * this method is not called when the user adds the AppWidget, but is called for the subsequent updates.
     * It is the responsibility of the configuration Activity to perform the first update when configuration is done.
     *
     * @param context         Context.
     * @param appWidgetManger AppWidgetManager.
     * @param appWidgetIds    int[].
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManger, int[] appWidgetIds) {
        // The download and the image fetch use the network, so they run on a thread of their own,
        // and the broadcast is kept open until the widgets are drawn.
        final PendingResult pendingResult = goAsync();
        new Thread(new Runnable() {
            @Override
            public void run() {
        for (int appWidgetId : appWidgetIds) {
            Log.d("Updating WEWV widget: " + appWidgetId);
            // Download recipes from Internet or update with empty state
            if (ConnectionUtil.isConnected(context) == true) {
                Log.d("AppieWidget: Internet connection available, download recipes...");
                List<Recipe> result = WEWVWidget.this.downloadWEWVRecipes();
                if (result != null) {
                    localWEWV.clear(); // each widget id downloads its own list
                    try {
                        for (int i = 0; i < 7; i++) { // we use a maximum of 7 recipes here
                            localWEWV.add(result.get(i));
                        }
                    } catch (IndexOutOfBoundsException ignore) { /* fewer than 7 recipes */ }
                    // The middle recipe must show the current item
                    todayPos = (localWEWV.size() / 2);
                    currentPos = todayPos;
                }
                WEWVWidget.this.updateDisplayState(context, new RemoteViews(context.getPackageName(), R.layout.widget_wewv_layout), localWEWV, currentPos, appWidgetId);
            } else {
                Log.d("AppieWidget: No internet connection, update widget with empty state");
                WEWVWidget.this.updateDisplayState(context, new RemoteViews(context.getPackageName(), R.layout.widget_wewv_layout), new ArrayList<Recipe>(), currentPos, appWidgetId);
            }
        }
                pendingResult.finish();
            }
        }).start();
    }

    /**
     * Called when an instance the AppWidget is removed from the launcher.
     *
     * @param context    Context.
     * @param appWidgets int[].
     */
    @Override
    public void onDeleted(Context context, int[] appWidgets) {
        Log.d("onDelete()");
        super.onDeleted(context, appWidgets);
    }

    /**
     * onReceive() is called automatically any time the AppWidget receives a broadcast intent. This method is always called before any of the other broadcast methods.
     *
     * @param context Context.
     * @param intent  Intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_wewv_layout);
        Bundle extras = intent.getExtras();
        String action = intent.getAction();

        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
            int extra = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            if (extra != AppWidgetManager.INVALID_APPWIDGET_ID) {
                this.onDeleted(context, new int[]{extra});
            }
        } else if (intent.getAction().equals(ACTION_WIDGET_LEFT)) {
            Log.i("onReceive " + ACTION_WIDGET_LEFT);
            this.updateDisplayState(
                    context,
                    updateViews,
                    getRecipesExtra(extras),
                    extras.getInt(WIDGET_CURRENT_RECIPE) - 1,
                    extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
            );
        } else if (intent.getAction().equals(ACTION_WIDGET_RIGHT)) {
            Log.i("onReceive " + ACTION_WIDGET_RIGHT);
            this.updateDisplayState(
                    context,
                    updateViews,
                    getRecipesExtra(extras),
                    extras.getInt(WIDGET_CURRENT_RECIPE) + 1,
                    extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
            );
        } else if (intent.getAction().equals(ACTION_WIDGET_UPDATE)) {
            Log.i("onReceive " + ACTION_WIDGET_UPDATE);
            int extra = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            this.onUpdate(context, AppWidgetManager.getInstance(context), new int[]{extra});
        } else {
            super.onReceive(context, intent);
        }
    }

    /**
     * Read the recipes to browse through from the extras, keeping only Recipe items.
     *
     * @param extras Bundle.
     * @return The recipes, or an empty list when none are present.
     */
    private static ArrayList<Recipe> getRecipesExtra(Bundle extras) {
        ArrayList<Recipe> recipes = new ArrayList<Recipe>();
        Object value;
        try {
            value = extras.getSerializable(WIDGET_RECIPES);
        } catch (RuntimeException e) {
            Log.e("Unable to read widget recipes");
            return recipes;
        }
        if (value instanceof ArrayList) {
            for (Object item : (ArrayList<?>) value) {
                if (item instanceof Recipe) {
                    recipes.add((Recipe) item);
                }
            }
        }
        return recipes;
    }

    /**
     * Update the state of the user interface of the WEWV widget.
     *
     * @param context       Context.
     * @param remoteView    The RemoteViews implementation.
     * @param widgetRecipes The recipes to browse through.
     * @param currentRecipe Index of the recipe to display.
     * @param appWidgetId   Id of the widget.
     */
    private void updateDisplayState(Context context, RemoteViews remoteView, ArrayList<Recipe> widgetRecipes, int currentRecipe, int appWidgetId) {
        Log.d("Current widget ID: " + appWidgetId);
        Log.d("Current recipe: " + currentRecipe);

        if (widgetRecipes.size() > 0) {
            currentRecipe = Math.max(0, Math.min(currentRecipe, widgetRecipes.size() - 1));

            // Hide error view
            remoteView.setViewVisibility(R.id.widget_refresh, View.GONE);
            remoteView.setViewVisibility(R.id.widget_footer_error, View.GONE);

            // Show loading view
            remoteView.setViewVisibility(R.id.widget_picture, View.VISIBLE);
            remoteView.setViewVisibility(R.id.widget_footer, View.VISIBLE);
            remoteView.setTextViewText(R.id.widget_footer, context.getResources().getString(R.string.widget_wewv_text_loading));
            remoteView.setImageViewResource(R.id.widget_picture, R.drawable.placeholder_recipe_medium);
            remoteView.setViewVisibility(R.id.widget_arrow_left, View.INVISIBLE);
            remoteView.setViewVisibility(R.id.widget_arrow_right, View.INVISIBLE);

            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteView);

            // Log recipe title
            Log.d("Current title: " + widgetRecipes.get(currentRecipe).getTitle());

            if (widgetRecipes.get(currentRecipe).getMediumImage() != null) {
                if (imageManager.hasImageInCache(widgetRecipes.get(currentRecipe).getMediumImage()) == false) {
                    // There is no image in the cache yet, so the placeholder image stays while the image is downloaded
                    Bitmap loadedImage = imageManager.getImageSync(widgetRecipes.get(currentRecipe).getMediumImage());
                    // Only set the image when it was successfully downloaded
                    if (loadedImage != null) {
                        remoteView.setImageViewBitmap(R.id.widget_picture, loadedImage);
                    }
                } else {
                    Bitmap loadedImage = imageManager.getImageFromCache(widgetRecipes.get(currentRecipe).getMediumImage());
                    remoteView.setImageViewBitmap(R.id.widget_picture, loadedImage);
                }
            } else {
                // No image available, use the placeholder image
                remoteView.setImageViewResource(R.id.widget_picture, R.drawable.placeholder_recipe_medium);
            }

            remoteView.setTextViewText(R.id.widget_footer, widgetRecipes.get(currentRecipe).getTitle());
            Intent nextIntent = new Intent(context, RecipeDetailActivity.class);
            nextIntent.putExtra("recipeId", widgetRecipes.get(currentRecipe).getRecipeID());
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteView.setOnClickPendingIntent(R.id.widget_picture, pendingIntent);
            remoteView.setOnClickPendingIntent(R.id.widget_footer, pendingIntent);

            // Previous and next buttons
            if (currentRecipe > 0 && widgetRecipes.size() > 0) {
                Intent leftIntent = new Intent(context, WEWVWidget.class);
                leftIntent.setAction(ACTION_WIDGET_LEFT);
                leftIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                leftIntent.putExtra(WIDGET_CURRENT_RECIPE, currentRecipe);
                leftIntent.putExtra(WIDGET_RECIPES, widgetRecipes);
                PendingIntent leftPendingIntent = PendingIntent.getBroadcast(context, 0, leftIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                remoteView.setOnClickPendingIntent(R.id.widget_arrow_left, leftPendingIntent);
                remoteView.setViewVisibility(R.id.widget_arrow_left, View.VISIBLE);
            } else {
                remoteView.setViewVisibility(R.id.widget_arrow_left, View.INVISIBLE);
            }
            if (currentRecipe < (widgetRecipes.size() - 1)) {
                Intent rightIntent = new Intent(context, WEWVWidget.class);
                rightIntent.setAction(ACTION_WIDGET_RIGHT);
                rightIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                rightIntent.putExtra(WIDGET_CURRENT_RECIPE, currentRecipe);
                rightIntent.putExtra(WIDGET_RECIPES, widgetRecipes);
                PendingIntent rightPendingIntent = PendingIntent.getBroadcast(context, 0, rightIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                remoteView.setOnClickPendingIntent(R.id.widget_arrow_right, rightPendingIntent);
                remoteView.setViewVisibility(R.id.widget_arrow_right, View.VISIBLE);
            } else {
                remoteView.setViewVisibility(R.id.widget_arrow_right, View.INVISIBLE);
            }
        } else { // recipes is empty
            remoteView.setViewVisibility(R.id.widget_arrow_left, View.GONE);
            remoteView.setViewVisibility(R.id.widget_arrow_right, View.GONE);
            remoteView.setViewVisibility(R.id.widget_picture, View.GONE);
            remoteView.setViewVisibility(R.id.widget_footer, View.GONE);
            remoteView.setViewVisibility(R.id.widget_refresh, View.VISIBLE);
            remoteView.setViewVisibility(R.id.widget_footer_error, View.VISIBLE);
        }

        // Reload widget button
        Intent updateIntent = new Intent(context, WEWVWidget.class);
        updateIntent.setAction(ACTION_WIDGET_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent updatePendingIntent = PendingIntent.getBroadcast(context, 0, updateIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteView.setOnClickPendingIntent(R.id.widget_refresh, updatePendingIntent);

        try {
            // Perform this loop procedure for each App Widget that belongs to this provider
            int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WEWVWidget.class));
            for (int widgetId : appWidgetIds) {
                AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteView);
            }
        } catch (RuntimeException e) {
            Log.e("Runtime exception in WEWV Widget");
        }
    }

    /**
     * Download the recipes of the day.
     *
     * @return List of recipes or null if download fails or no recipes are returned.
     */
    public List<Recipe> downloadWEWVRecipes() {
        List<Recipe> recipes = null;
        UrlParameters params = new UrlParameters();
        ConnectionTask connectionTask = new ConnectionGetTask(ConnectionTaskAction.OBLAVIK_EACH_DAY, params);
        try {
            URL url = new URL(ConnectionTaskHelper.getRequestUrlWithVersioningAndDigest(
                    connectionTask,
                    (com.eldevex.albertheijn.data.domain.member.Member) null,
                    false,
                    APIVersion.VERSION_1,
                    "https://ms.grocer.example",
                    "/rest/ah/"
            ));
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setReadTimeout(10000);
            urlConnection.setDoOutput(true);
            urlConnection.connect();
            RecipeSearchXmlParser recipeXMLParser = new RecipeSearchXmlParser();
            RecipeSearchResult recipeSearchResult = recipeXMLParser.parseStream(urlConnection.getInputStream());
            recipes = recipeSearchResult.getRecipes();
            if (recipes.size() > 0) {
                Log.v("AppWidget->downloadWEWVRecipes: WEWV received: " + recipes.size() + " recipes.");
            } else {
                recipes = null;
                Log.e("AppWidget->downloadWEWVRecipes: We receive no recipes!");
            }
        } catch (Exception e) {
            Log.e("AppWidget->downloadWEWVRecipes: " + e.getLocalizedMessage());
        }

        return recipes;
    }
}
