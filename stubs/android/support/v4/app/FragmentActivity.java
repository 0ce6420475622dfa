// Stands in for the Android support library's FragmentActivity (no registry serves that library).
package android.support.v4.app;

import android.app.Activity;
import android.app.FragmentManager;

/**
 * An activity hosting support fragments; they are platform fragments, so the platform manager
 * serves them.
 */
public class FragmentActivity extends Activity {

    /**
     * Returns the platform manager, not a support one.
     */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
