// Stands in for the Android support library's LinearLayoutManager (no registry serves that library).
package android.support.v7.widget;

import android.content.Context;

/**
 * Lays a RecyclerView's items out as a vertical list.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Lays nothing out; this RecyclerView stacks the items itself.
     */
    public LinearLayoutManager(Context context) {
    }
}
