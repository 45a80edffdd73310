/*
 * Pages a row of full-width children sideways and shows one at a time. onMeasure gives each child
 * exactly the pager's width, and onLayout places child i at x = i times that width. The pager
 * shows a child by scrolling its own content to currentScreen times the width.
 * onInterceptTouchEvent records where a touch went down and takes the gesture once it moves
 * sideways past the touch slop. onTouchEvent then turns the lift into a one-screen step through
 * setCurrentScreen, whose animated scroll computeScroll advances frame by frame.
 */
package pelvotix.freeflow.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import pelvotix.freeflow.Reset;

/**
 * Lays its children side by side, each as wide as the pager, and shows one at a time. A
 * horizontal swipe moves one screen; a tap still reaches the child under it.
 */
public class HorizontalPager extends ViewGroup implements Reset {

	public interface OnScreenSwitchListener {
		void onScreenSwitched(int screen);
	}

	private OnScreenSwitchListener onScreenSwitchListener;
	private Scroller scroller;
	private int currentScreen = 0;
	private int touchSlop;
	private float downX;

	public HorizontalPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnScreenSwitchListener(OnScreenSwitchListener listener) {
		onScreenSwitchListener = listener;
	}

	public void setCurrentScreen(int screen, boolean animate) {
		currentScreen = screen;
		// This is the distance from the present scroll to the target screen. At width 320, going
		// from screen 0 to 1 gives dx = 320, animated over 300 ms. The screen is taken as given;
		// onTouchEvent keeps it between 0 and the child count minus 1.
		int dx = screen * getWidth() - getScrollX();
		if (animate) {
			scroller.startScroll(getScrollX(), 0, dx, 0, 300);
			invalidate();
		} else {
			scrollTo(screen * getWidth(), 0);
		}
		// The listener hears every call, even one naming the screen already shown.
		if (onScreenSwitchListener != null) {
			onScreenSwitchListener.onScreenSwitched(screen);
		}
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset stays true while the animation runs, and postInvalidate asks for
		// another frame, which calls this again until it ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					heightMeasureSpec);
		}
		setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
		// This snaps back to the current screen after a size change. It is skipped mid-animation,
		// where it would cut the scroll short.
		if (scroller.isFinished()) {
			scrollTo(currentScreen * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		}
		// a horizontal move takes the gesture from the child it started on
		return ev.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			if (dx < -touchSlop && currentScreen < getChildCount() - 1) {
				setCurrentScreen(currentScreen + 1, true);
			} else if (dx > touchSlop && currentScreen > 0) {
				setCurrentScreen(currentScreen - 1, true);
			}
		}
		return true;
	}

	@Override
	public void reset(boolean isLoad) {
		// Every child must implement Reset, or the cast throws.
		for (int i = 0; i < getChildCount(); i++) {
			((Reset) getChildAt(i)).reset(isLoad);
		}
	}
}
