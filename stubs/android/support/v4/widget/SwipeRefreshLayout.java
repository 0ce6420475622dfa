// Stands in for the Android support library's SwipeRefreshLayout (no registry serves that library).
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one scrollable child; a downward pull while the child is at its top asks the listener to
 * refresh. While refreshing, a bar in the scheme's colours runs along the top.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final Paint paint = new Paint();
    private OnRefreshListener listener;
    private int[] colorResIds = new int[0];
    private boolean refreshing;
    private float startY;
    private boolean pulling;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Takes colour resource ids.
     */
    public void setColorScheme(int... colorResIds) {
        this.colorResIds = colorResIds;
        invalidate();
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    /**
     * Follows a gesture; true once it is a pull down past the touch slop with the child at its
     * top. Lifting the finger after such a pull refreshes.
     */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && event.getY() - startY > touchSlop
                        && !(getChildCount() > 0 && getChildAt(0).canScrollVertically(-1)))
                    pulling = true;
                break;
            case MotionEvent.ACTION_UP:
                // Any pull past the touch slop refreshes, and refreshing is not set here; the
                // library needs a longer pull and sets it itself.
                if (pulling && listener != null)
                    listener.onRefresh();
                pulling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
        }
        return pulling;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!refreshing || colorResIds.length == 0)
            return;
        int width = getWidth() / colorResIds.length;
        int height = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < colorResIds.length; i++) {
            paint.setColor(getResources().getColor(colorResIds[i]));
            canvas.drawRect(i * width, 0, (i + 1) * width, height, paint);
        }
    }
}
