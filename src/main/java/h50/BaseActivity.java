package h50;

import androidx.appcompat.app.AppCompatActivity;

import i50.ThankYouViewModelFactoryProvider;
import nl.ah.appie.footballpassion.presentation.thanks.ThankYouActivity;

/**
 * The football passion thank-you page's Hilt base: it fills the page's view model factory (which needs nothing
 * from the component) once the page has a context.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private boolean injected = false;

    public BaseActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ThankYouActivity) this).viewModelFactory = new ThankYouViewModelFactoryProvider();
        }
    }
}
