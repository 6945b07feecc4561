package preliminary;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The AH To Go checks screen's Hilt base, written from its subclass (the class is missing from the tree): the
 * screen injects no fields; its view model comes from the component's view model map.
 */
public abstract class ToGoPreliminaryChecksBaseActivity extends AppCompatActivity {

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
