// Stands in for the Android support library's Fragment (no registry serves that library).
package android.support.v4.app;

/**
 * The support fragment the app's fragments extend. The platform fragment does all the work:
 * lifecycle, retained instances, saved state, child fragments and starting activities.
 */
public class Fragment extends android.app.Fragment {
}
