/*
 * Exercises three custom views under Robolectric without inflating any layout. LockPatternView is
 * driven by synthetic touch events, PageControl by its page dots, and SlidingMenu by its open and
 * close animation on the main looper. The layout helper gives a view an exact size, so that touch
 * can turn a row and column into known pixel coordinates.
 */
package com.dravotra.sft.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dravotra.sft.utils.LockPatternUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Measures with EXACTLY specs and lays out at the origin, because a view never attached to a
     * window gets no layout pass of its own.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static void touch(View view, int action, int row, int column) {
        // 300x300: cell centres at 50, 150, 250
        long now = SystemClock.uptimeMillis();
        // Example: row 2, column 0 becomes x 50, y 250; the last argument is the meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50 + column * 100, 50 + row * 100, 0));
    }

    @Test
    public void drawnPatternReachesListenerAsItsCells() {
        LockPatternView view = new LockPatternView(context);
        layout(view, 300, 300);
        final List<List<LockPatternView.Cell>> detected = new ArrayList<List<LockPatternView.Cell>>();
        view.setOnPatternListener(new LockPatternView.OnPatternListener() {
            public void onPatternStart() {
            }

            public void onPatternCleared() {
            }

            public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
            }

            public void onPatternDetected(List<LockPatternView.Cell> pattern) {
                detected.add(pattern);
            }
        });
        // (0,0) -> (0,2) passes (0,1); (0,2) -> (2,0) passes the centre
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        touch(view, MotionEvent.ACTION_MOVE, 0, 2);
        touch(view, MotionEvent.ACTION_MOVE, 2, 0);
        touch(view, MotionEvent.ACTION_UP, 2, 0);
        // One gesture from down to up must give exactly one onPatternDetected call.
        assertEquals(1, detected.size());
        // Read as row*3+column: (0,0)=0, (0,1)=1, (0,2)=2, (1,1)=4, (2,0)=6, so both passed-over
        // cells are added in drawing order.
        assertEquals("[0, 1, 2, 4, 6]", LockPatternUtils.patternToString(detected.get(0)));

        // Once input is disabled, a full tap on the centre must not reach the listener, so the
        // count stays at one.
        view.disableInput();
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        touch(view, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(1, detected.size());
    }

    @Test
    public void pageControlShowsThePageItIsSetTo() {
        PageControl pageControl = new PageControl(context);
        // Zero pages with current page 0 must leave no dots and must not throw.
        pageControl.setPageCount(0);
        pageControl.setCurrentPage(0);
        assertEquals(0, pageControl.getChildCount());

        pageControl.setPageCount(3);
        pageControl.setCurrentPage(2);
        assertEquals(3, pageControl.getChildCount());
        // Each page is one child view, and only the current one is selected.
        assertTrue(pageControl.getChildAt(2).isSelected());
        assertFalse(pageControl.getChildAt(0).isSelected());

        // fewer pages: the current page falls back to the last one
        pageControl.setPageCount(2);
        assertTrue(pageControl.getChildAt(1).isSelected());
        assertFalse(pageControl.getChildAt(0).isSelected());
    }

    @Test
    public void slidingMenuOpensAndClosesItsLeftView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlidingMenu menu = new SlidingMenu(activity);
        View left = new View(activity);
        View center = new View(activity);
        menu.setLeftView(left);
        menu.setCenterView(center);
        activity.setContentView(menu);
        // Idling the main looper runs the pending layout, which gives the left view and the menu
        // their widths.
        shadowOf(Looper.getMainLooper()).idle();
        int menuWidth = left.getWidth();
        assertTrue(menuWidth > 0 && menuWidth < menu.getWidth());

        // Opening must slide the center view right by exactly the left view's width.
        menu.showLeftView();
        // One simulated second lets the animation finish; the 0.5 tolerance absorbs rounding of
        // the float translation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(menuWidth, center.getTranslationX(), 0.5f);

        // A second showLeftView closes the menu, sliding the center back to 0.
        menu.showLeftView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, center.getTranslationX(), 0.5f);
    }
}
