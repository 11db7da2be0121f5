/*
 * Pull-to-refresh container. With two or more children, child 0 is a header and child 1 is the
 * content that moves down as the user pulls. onInterceptTouchEvent decides when a downward
 * vertical drag has begun. onTouchEvent then feeds half the finger travel to moveSpinner and, on
 * release, to finishSpinner. Nested scrolls from a scrolling child feed those same two methods
 * through the accumulated totalUnconsumed. finishSpinner either turns refreshing on, which
 * animates the content to the refresh position, or animates it back to targetOffset. The content's
 * current top, the refreshing flag and fromOffset are shared by touch handling, both animations
 * and the public setRefreshing call.
 */
package com.welderia.android.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class SwipeRefreshHelper extends RelativeLayout implements NestedScrollingChild, NestedScrollingParent {
    /**
     * One-entry attribute list, so the XML android:enabled value is read at index 0 in the
     * constructor.
     */
    private static final int[] ENABLED_ATTRS = {android.R.attr.enabled};
    private final NestedScrollingChildHelper nestedScrollingChildHelper;
    private final NestedScrollingParentHelper nestedScrollingParentHelper;
    /**
     * Scratch array reused in every onNestedPreScroll call to receive what this layout's own
     * nested-scroll parent consumes.
     */
    private final int[] parentScrollConsumed = new int[2];
    /**
     * Moves the target back to targetOffset.
     */
    private final Animation animateToStart = new MoveToStartAnimation(this);
    private final DecelerateInterpolator decelerateInterpolator;
    /**
     * Minimum downward finger travel, in pixels, before a touch counts as a pull.
     */
    private int touchSlop;
    protected View targetView;
    /**
     * Pull amount past which moveSpinner shows the releasable header state and finishSpinner
     * starts a refresh. The constructor sets it equal to totalDragDistance.
     */
    private float triggerDistance = -1;
    private boolean isBeingDragged;
    private float initialDownY;
    private float initialDownX;
    /**
     * Y taken as the start of the pull: the down point plus the touch slop. Measuring from here
     * makes the pull in onTouchEvent start near zero instead of jumping by the slop.
     */
    private float initialMotionY;
    /**
     * A value of -1 means no pointer is being tracked, and the touch handlers bail out on it.
     */
    private int activePointerId = -1;
    protected SwipeHeaderView headerView;
    /**
     * Index of the header among the children, or -1 when there is none. getChildDrawingOrder uses
     * it to draw the header last.
     */
    private int headerChildIndex = -1;
    boolean returningToStart;
    boolean refreshing = false;
    /**
     * Downward overscroll that the nested child could not consume, summed over one nested scroll.
     * It drives the spinner in nested mode and is reset when a nested scroll is accepted and after
     * it stops with a pull.
     */
    private float totalUnconsumed;
    /**
     * Moves the target to the refreshing position.
     */
    private final Animation animateToRefresh = new MoveToRefreshAnimation(this);
    /**
     * Last known top of the content, refreshed after every move so the next move can be given as a
     * difference.
     */
    private int currentTargetOffset;
    private Animation.AnimationListener animationListener = new RefreshAnimationListener(this);
    /**
     * fromOffset is where the running animation starts, and targetOffset is the resting top the
     * content returns to and the base of every pull position.
     */
    protected int fromOffset;
    protected int targetOffset;
    /**
     * A full pull's travel and the basis of the refresh position, set to 44dp in the constructor;
     * at density 3.0 that is 132px.
     */
    float totalDragDistance;
    SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Optional listener. It hears onPull on every spinner move and onRelease when a release does
     * not start a refresh.
     */
    PullListener pullListener;

    public SwipeRefreshHelper(Context context) {
        this(context, null);
    }

    public SwipeRefreshHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Clears the will-not-draw flag that ViewGroups carry, so the framework does not skip this
        // layout's own drawing.
        setWillNotDraw(false);
        decelerateInterpolator = new DecelerateInterpolator(2f);
        TypedArray a = context.obtainStyledAttributes(attrs, ENABLED_ATTRS);
        // android:enabled defaults to true. When disabled, the layout neither intercepts touches
        // nor accepts nested scrolls.
        setEnabled(a.getBoolean(0, true));
        a.recycle();
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Enables custom child drawing order, so getChildDrawingOrder is consulted and the header
        // can be drawn above the content.
        ViewCompat.setChildrenDrawingOrderEnabled(this, true);
        totalDragDistance = 44 * metrics.density;
        triggerDistance = totalDragDistance;
        nestedScrollingParentHelper = new NestedScrollingParentHelper(this);
        nestedScrollingChildHelper = new NestedScrollingChildHelper(this);
        // Turned on so this layout can pass vertical nested scrolls on to its own nested-scroll
        // parent.
        setNestedScrollingEnabled(true);
    }

    /**
     * Returns -1 when the pointer id is not in this event, and callers treat -1 as no usable
     * position.
     */
    private float getMotionEventY(MotionEvent event, int activePointerId) {
        final int index = MotionEventCompat.findPointerIndex(event, activePointerId);
        if (index < 0) {
            return -1;
        }
        return MotionEventCompat.getY(event, index);
    }

    /**
     * Updates the header state, then moves the content and header so the content's top sits at
     * targetOffset plus a resisted form of the pull. The move is applied as a difference from
     * currentTargetOffset.
     */
    private void moveSpinner(float overscrollTop) {
        if (pullListener != null) {
            pullListener.onPull();
        }
        updateHeaderVisibility(overscrollTop);

        float originalDragPercent = overscrollTop / triggerDistance;

        // Up to the trigger, the content follows the pull one to one. With both distances at 132,
        // a pull of 66 gives dragPercent 0.5, no extra move, and a top 66 below targetOffset.
        float dragPercent = Math.min(1f, Math.abs(originalDragPercent));
        float extraOs = Math.abs(overscrollTop) - triggerDistance;
        float slingshotDist = totalDragDistance;
        // Past the trigger, the excess (capped at twice slingshotDist) adds a shrinking extra
        // move. A pull of 264 gives tension 1, tensionPercent 0.375 and extraMove 99, so the top
        // lands 231 below targetOffset. At the cap, extraMove equals slingshotDist, so the content
        // stops at targetOffset plus twice that distance.
        float tensionSlingshotPercent = Math.max(0, Math.min(extraOs, slingshotDist * 2) / slingshotDist);
        float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow((tensionSlingshotPercent / 4), 2)) * 2f;
        float extraMove = slingshotDist * tensionPercent * 2;

        int targetY = targetOffset + (int) ((slingshotDist * dragPercent) + extraMove);
        setTargetOffsetTopAndBottom(targetY - currentTargetOffset, true /* requires update */);
    }

    /**
     * Animates the content from the given top back to targetOffset over 200 ms with deceleration.
     * A new StartAnimationListener is attached on every call.
     */
    private void animateOffsetToStartPosition(int from) {
        fromOffset = from;
        animateToStart.reset();
        animateToStart.setDuration(200);
        animateToStart.setInterpolator(decelerateInterpolator);
        animateToStart.setAnimationListener(new StartAnimationListener(this));
        // Stops any animation still running on the content, so only this one moves it.
        targetView.clearAnimation();
        targetView.startAnimation(animateToStart);
        if (headerView != null) {
            headerView.setRefreshState(3);
        }
    }

    /**
     * Shifts the content and the header by the same relative amount, keeping them aligned, then
     * records the content's new top. Callers pass the desired top minus the current top.
     */
    void setTargetOffsetTopAndBottom(int offset, boolean requiresUpdate) {
        targetView.offsetTopAndBottom(offset);
        currentTargetOffset = targetView.getTop();
        if (headerView != null) {
            headerView.offsetTopAndBottom(offset);
        }
        // Manual invalidation is only done before Honeycomb; newer versions redraw after
        // offsetTopAndBottom on their own.
        if (requiresUpdate && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            invalidate();
        }
    }

    /**
     * If the lifted finger is the tracked one, tracking moves to pointer 0, or to pointer 1 when
     * pointer 0 is the one lifting.
     */
    private void onSecondaryPointerUp(MotionEvent event) {
        final int pointerIndex = MotionEventCompat.getActionIndex(event);
        final int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);

        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);
        }
    }

    /**
     * Does nothing when the state is unchanged, so repeated calls do not restart animations.
     * Turning on animates from the current top to the refresh position, and turning off animates
     * from the current top back to targetOffset.
     */
    private void setRefreshingInternal(boolean refreshing, boolean returnToStart) {
        if (this.refreshing != refreshing) {
            this.returningToStart = returnToStart;
            this.refreshing = refreshing;
            if (this.refreshing) {
                animateOffsetToCorrectPosition(currentTargetOffset);
            } else {
                animateOffsetToStartPosition(currentTargetOffset);
            }
        }
    }

    /**
     * Chooses header state 0 when the pull exceeds triggerDistance and 1 at or below it. This uses
     * the same strict comparison finishSpinner applies on release.
     */
    private void updateHeaderVisibility(float offsetY) {
        if (headerView != null) {
            if (offsetY > triggerDistance) {
                headerView.setRefreshState(0);
            } else {
                headerView.setRefreshState(1);
            }
        }
    }

    /**
     * Animates the content from the given top to the refresh position over 500 ms with
     * deceleration. The shared animationListener is reattached on each run.
     */
    private void animateOffsetToCorrectPosition(int from) {
        fromOffset = from;
        animateToRefresh.reset();
        animateToRefresh.setAnimationListener(animationListener);
        animateToRefresh.setDuration(500);
        animateToRefresh.setInterpolator(decelerateInterpolator);
        targetView.clearAnimation();
        targetView.startAnimation(animateToRefresh);
    }

    /**
     * Decides what a release does. A pull past triggerDistance turns refreshing on, but only when
     * a refresh listener is set. Otherwise, or after a short pull, refreshing is cleared, the
     * content animates back and the pull listener hears onRelease. So with no refresh listener,
     * even a long pull springs back.
     */
    private void finishSpinner(float overscrollTop) {
        if (overscrollTop > triggerDistance && refreshListener != null) {
            setRefreshingInternal(true, true);
        } else {
            refreshing = false;
            animateOffsetToStartPosition(currentTargetOffset);
            if (pullListener != null) {
                pullListener.onRelease();
            }
        }
    }

    /**
     * Moves linearly from fromOffset to targetOffset by the interpolated fraction. From 231 to 0
     * at 0.5, the step of -115.5 truncates to -115, giving a top of 116.
     */
    final void setAnimationOffset(float interpolatedFloat) {
        final int targetTop = fromOffset + (int) ((targetOffset - fromOffset) * interpolatedFloat);
        final int offset = targetTop - targetView.getTop();
        setTargetOffsetTopAndBottom(offset, false /* requires update */);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Turning refreshing on from outside jumps the content straight to targetOffset plus
     * totalDragDistance, with no animation and so no refresh animation listener. Turning it off,
     * or asking for on while already on, goes through setRefreshingInternal, which ignores an
     * unchanged state.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && this.refreshing != refreshing) {
            this.refreshing = refreshing;
            int endTarget = (int) (targetOffset + totalDragDistance);
            setTargetOffsetTopAndBottom(endTarget - currentTargetOffset, true /* requires update */);
            returningToStart = false;
        } else {
            setRefreshingInternal(refreshing, false);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    protected boolean hitTestNestedListView(View v, float x, float y) {
        boolean flag = false;
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup)v;
            int scrollX = v.getScrollX();
            int scrollY = v.getScrollY();
            int count = vg.getChildCount();
            for (int i= count-1 ; i >=0 ;i --) {
                View child = vg.getChildAt(i);
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()) {

                    if (child instanceof ListView) {
                        // The point is moved into the child's coordinates by adding this group's
                        // scroll and subtracting the child's left and top before recursing.
                        flag = hitTestNestedListView(child, scrollX + x - child.getLeft(),
                                scrollY + y - child.getTop());
                        break;
                    } else {
                        flag = false;
                        break;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Returns true when the content can still scroll toward its top. Both touch handlers then
     * leave the gesture to the content.
     */
    public boolean canChildScrollUp() {
        boolean scrollUp = false;
        // Before Ice Cream Sandwich, canScrollVertically cannot be relied on for these views, so
        // list position and scrollY are checked directly.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (targetView instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) targetView;
                // A list can scroll up if the first visible item is past position 0, or if the
                // first child's top is above the top padding. An empty list cannot.
                scrollUp = absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0
                        || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else if (targetView instanceof CustomWebView) {
                // A CustomWebView is checked through the WebView it returns, and any positive
                // scrollY also counts as scrollable.
                final WebView webView = ((CustomWebView) targetView).getWebView();
                scrollUp = ViewCompat.canScrollVertically(webView, -1) || webView.getScrollY() > 0;
            } else {
                scrollUp = ViewCompat.canScrollVertically(targetView, -1) || targetView.getScrollY() > 0;
            }
        } else {
            if (targetView instanceof CustomWebView) {
                final WebView webView = ((CustomWebView) targetView).getWebView();
                scrollUp = ViewCompat.canScrollVertically(webView, -1) || webView.getScrollY() > 0;
            } else {
                scrollUp = ViewCompat.canScrollVertically(targetView, -1);
            }
        }
        return scrollUp;
    }

    /**
     * The NestedScrollingChild methods here delegate to the child helper, which passes calls on to
     * this layout's own nested-scroll parent.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    /**
     * Draws the header last so it overlaps the content, and shifts the children after the header
     * back by one. With the header at index 0 and three children, the draw order is 1, 2, 0.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (headerChildIndex < 0) {
            return i;
        } else {
            if (i == childCount - 1) {
                return headerChildIndex;
            } else if (i >= headerChildIndex) {
                return i + 1;
            } else {
                return i;
            }
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedScrollingParentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingChildHelper.isNestedScrollingEnabled();
    }

    /**
     * With one child, that child is the content and there is no header. With two or more, child 0
     * must be a SwipeHeaderView for the cast to succeed, child 1 is the content, and further
     * children are not tracked.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        if (childCount == 1) {
            targetView = getChildAt(0);
        } else if (childCount > 1) {
            headerView = (SwipeHeaderView) getChildAt(0);
            headerChildIndex = 0;
            targetView = getChildAt(1);
        }
    }

    /**
     * Claims the gesture only once a mostly vertical downward drag past the touch slop is seen. It
     * never claims while disabled, while the content can scroll up, or while refreshing.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        if (!isEnabled() || canChildScrollUp() || refreshing) {
            // Fail fast if we're not in a state where a swipe is possible
            return false;
        }
        boolean shouldIntercept = false;
        this.activePointerId = MotionEventCompat.getPointerId(ev, 0);
        if (this.activePointerId == -1) {
            //fail fast if pointer is invalid
            return shouldIntercept;
        }
        // Any exception from the hit test ends interception for this event.
        try {
            // ListView中有其他控件可以滑动的情况
            shouldIntercept = hitTestNestedListView(this, MotionEventCompat.getX(ev, this.activePointerId),
                    MotionEventCompat.getY(ev, this.activePointerId));
        } catch (Exception e) {
            return shouldIntercept;
        }
        // A true hit test leaves the gesture to the child under the finger.
        if (shouldIntercept) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each new press snaps the content back to targetOffset, clearing any leftover
                // offset from an earlier pull.
                setTargetOffsetTopAndBottom(targetOffset- targetView.getTop(), true);
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                isBeingDragged = false;
                final float initialDownY = getMotionEventY(ev, activePointerId);
                final float initialDownX = MotionEventCompat.getX(ev, this.activePointerId);
                if (initialDownY == -1) {
                    return shouldIntercept;
                }
                this.initialDownY = initialDownY;
                this.initialDownX = initialDownX;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == -1) {
                    return shouldIntercept;
                }
                final float currentY = getMotionEventY(ev, activePointerId);
                if (currentY == -1) {
                    return shouldIntercept;
                }
                final float diff = currentY - this.initialDownY;
                // A ratio above 2 counts as horizontal: dx 30 against diff 10 gives 3, so the move
                // is left to the child.
                final float dx = MotionEventCompat.getX(ev, this.activePointerId) - this.initialDownX;
                // X variation is more than 2 times Y variation, don't intercept
                if (Math.abs(dx / diff) > 2) {
                    isBeingDragged = false;
                    return shouldIntercept;
                }
                // Only a downward move beyond the slop starts a pull. With slop 8 and a press at
                // 100, initialMotionY becomes 108.
                if (diff > touchSlop && !isBeingDragged) {
                    initialMotionY = this.initialDownY + touchSlop;
                    isBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isBeingDragged = false;
                activePointerId = -1;
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent.
        return isBeingDragged;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    /**
     * When the user scrolls back up after a nested pull, this layout consumes that scroll first to
     * retract the pull, up to the amount pulled. With totalUnconsumed 50 and dy 80, it consumes 50
     * and leaves 30 for its parent and then the child.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (dy > 0 && totalUnconsumed > 0) {
            if (dy > totalUnconsumed) {
                consumed[1] = (int) totalUnconsumed;
                totalUnconsumed = 0;
            } else {
                totalUnconsumed -= dy;
                consumed[1] = dy;
            }
            moveSpinner(totalUnconsumed);
        }

        // Now let our nested parent consume the leftovers
        final int[] parentConsumed = parentScrollConsumed;
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentConsumed, null)) {
            consumed[0] += parentConsumed[0];
            consumed[1] += parentConsumed[1];
        }
    }

    /**
     * When the child is at its top and cannot use a downward pull, the leftover (negative
     * dyUnconsumed) is added to totalUnconsumed and moves the spinner. The full amounts are still
     * forwarded to this layout's parent.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed < 0) {
            totalUnconsumed += Math.abs(dyUnconsumed);
            moveSpinner(totalUnconsumed);
        }
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    /**
     * Each accepted nested scroll starts with no accumulated pull.
     */
    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        nestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes);
        totalUnconsumed = 0;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        boolean flag;
        // Only vertical nested scrolls are accepted, and only that axis is forwarded upward.
        if (!isEnabled() || (ViewCompat.SCROLL_AXIS_VERTICAL & nestedScrollAxes) == 0) {
            flag = false;
        } else {
            startNestedScroll(nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL);
            flag =  true;
        }
        return flag;
    }

    /**
     * A nested scroll that stops with a pull is finished like a touch release, using the
     * accumulated amount without halving. With a 132 trigger, 150 starts a refresh if a listener
     * is set.
     */
    @Override
    public void onStopNestedScroll(View target) {
        nestedScrollingParentHelper.onStopNestedScroll(target);
        if (totalUnconsumed > 0) {
            finishSpinner(totalUnconsumed);
            totalUnconsumed = 0;
        }
        stopNestedScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        if (!isEnabled() || canChildScrollUp()) {
            return false;
        }
        // Returning true for ACTION_DOWN is what brings the gesture's later events to this method.
        boolean shouldInterceptEvent = true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                isBeingDragged = false;
                break;

            case MotionEvent.ACTION_MOVE:
                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);

                if (pointerIndex < 0) {
                    return false;
                }

                final float y = MotionEventCompat.getY(ev, pointerIndex);
                // The pull is half the finger travel past initialMotionY: a finger 200px below it
                // gives overscrollTop 100.
                final float overscrollTop = (y - initialMotionY) * 0.5f;
                if (isBeingDragged) {
                    // During a drag, moving back above the start point returns false and leaves
                    // the content where it last was.
                    if (overscrollTop > 0) {
                        moveSpinner(overscrollTop);
                    } else {
                        return false;
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                // A newly pressed finger takes over tracking.
                activePointerId = MotionEventCompat.getPointerId(ev, index);
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activePointerId == -1) {
                    return false;
                }
                final int upPointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                // The release is decided only when a drag began, so a plain tap leaves the spinner.
                final float upY = MotionEventCompat.getY(ev, upPointerIndex);
                final float releaseOverscrollTop = (upY - initialMotionY) * 0.5f;
                if (isBeingDragged) {
                    finishSpinner(releaseOverscrollTop);
                }
                isBeingDragged = false;
                activePointerId = -1;
                shouldInterceptEvent = false;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
        }

        return shouldInterceptEvent;
    }

    /**
     * A child's request to block interception is dropped for lists before Lollipop and for content
     * without nested scrolling, so a pull can still start over them. Otherwise the request goes up
     * as usual.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        if ((android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP && targetView instanceof AbsListView)
                || (targetView != null && !ViewCompat.isNestedScrollingEnabled(targetView))) {
            // Nope.
        } else {
            super.requestDisallowInterceptTouchEvent(b);
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollingChildHelper.stopNestedScroll();
    }
}
