/*
 * Activity base whose component comes from the application, with finishing exposed as closeScreen.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    public abstract void injectActivity();

    public void closeScreen() {
        finish();
    }

    @Override
    public Object generatedComponent() {
        // A ClassCastException follows if the application is not a
        // GeneratedComponentManagerHolder.
        return ((GeneratedComponentManagerHolder) getApplication()).generatedComponent();
    }
}
