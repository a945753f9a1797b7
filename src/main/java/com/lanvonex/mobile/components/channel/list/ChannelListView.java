/*
 * Reorders channel rows by drag and drop on an ExpandableListView whose adapter must be a
 * ChannelListAdapter. When the adapter reports a touched channel, the row is copied into a bitmap
 * with a shadow strip below it and the real row is hidden. dispatchDraw then paints the copy over
 * the list at a position that follows the pointer. Each move compares the copy's top with the
 * neighbour rows, asks the adapter to swap and slides the displaced neighbour into place, and
 * scrolls the list while the copy touches an edge. Release animates the copy onto its row, first
 * waiting for any scroll to come to rest, and the scroll listener keeps neighbour ids current as
 * rows are recycled.
 */
package com.lanvonex.mobile.components.channel.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.lanvonex.mobile.views.CustomSwipeRefreshLayout;

import d.e.coroutines.Logger;
import app.channel.data.ChannelData;

import net.appmodule.osnatelTV.R;

public class ChannelListView extends ExpandableListView implements ChannelListAdapter.ChannelTouchListener, ChannelListAdapter.ViewModeListener {

    private static final String TAG = ChannelListView.class.getSimpleName();

    /**
     * Interpolates each edge of a Rect linearly so the drop animation can animate a drawable's
     * bounds; at fraction 0.5 from top 100 to top 200 the result's top is 150. A new Rect is
     * returned on each call, so neither input is changed.
     */
    private static final TypeEvaluator<Rect> BOUNDS_EVALUATOR = new TypeEvaluator<Rect>() {
        @Override
        public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
            return new Rect(
                    interpolate(startValue.left, endValue.left, fraction),
                    interpolate(startValue.top, endValue.top, fraction),
                    interpolate(startValue.right, endValue.right, fraction),
                    interpolate(startValue.bottom, endValue.bottom, fraction));
        }

        // The cast truncates toward zero: from 0 to 3 at fraction 0.5 gives 1.5, which is returned
        // as 1.
        public int interpolate(int start, int end, float fraction) {
            return (int) (start + fraction * (end - start));
        }
    };

    // base value for the auto-scroll step, divided by the display density
    private final int scrollZoneDp = 50;

    // height of the drag shadow, read from the dimension resources
    private int dragShadowHeight;

    // the drawable drawn while dragging (clone of the dragged view)
    private BitmapDrawable dragDrawable;

    // the rectangles used for the animation
    private Rect originalBounds;
    private Rect targetBounds;

    /**
     * Optional; while null, onScroll skips it, and destroy sets it back to null.
     */
    private CustomSwipeRefreshLayout swipeRefreshLayout;
    private ChannelListAdapter adapter;

    /**
     * Duration in milliseconds of the slide a neighbour row makes after a swap.
     */
    private final int swapAnimationDuration = 150;

    /**
     * touchY is the active pointer's last y; downY is the y that drag deltas are measured from,
     * and it is moved up to touchY after every swap.
     */
    private int touchY = -1;
    private int downY = -1;

    /**
     * Distance already absorbed by swaps, so originalBounds.top + dragOffset + (touchY - downY)
     * stays the copy's top after downY is reset: from downY 300, a swap at touchY 380 adds 80
     * here, and a later touchY of 390 places the top 90 below its start.
     */
    private int dragOffset = 0;
    private boolean dragging = false;
    private boolean autoScrolling = false;
    private int autoScrollStep = 0;
    /**
     * Sentinel for no channel id; findViewForId returns null for it without scanning.
     */
    private final int invalidId = -1;
    /**
     * Channel ids of the rows just above, at and just below the dragged row; updateNeighborIds
     * refreshes the outer two, and all three return to invalidId when a drag ends.
     */
    private long previousItemId = invalidId;
    private long draggedItemId = invalidId;
    private long nextItemId = invalidId;
    private final int invalidPosition = -1;
    /**
     * Id of the pointer that drives the drag; while it is invalidPosition, ACTION_MOVE events do
     * not update touchY.
     */
    private int activePointerId = invalidPosition;
    /**
     * Set when the pointer is released while the list is still scrolling; the drop then runs from
     * the scroll listener once the state returns to idle.
     */
    private boolean scrollEndPending = false;
    /**
     * Mirror of the list's scroll state, written by the scroll listener and read by
     * animateDropAndEnd to decide whether to defer a drop.
     */
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * True only while the adapter reports view mode 3; while true, onScroll leaves the swipe
     * refresh layout's enabled state as it is.
     */
    private boolean dragStarted = false;

    public ChannelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers, including scrollListener, have already run at this point, so init
        // can register the listener.
        init(context);
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        private int previousFirstVisibleItem = -1;
        private int previousVisibleItemCount = -1;
        private int currentScrollState;
        private int firstVisibleItem;
        private int visibleItemCount;

        // Acts only once the list has rows and has stopped. While dragging at an edge it takes
        // another auto-scroll step, so scrolling continues as long as the copy stays at the edge;
        // otherwise it completes a drop that was deferred by a scroll in progress.
        private void handleScrollIdle() {
            if (visibleItemCount > 0 && currentScrollState == SCROLL_STATE_IDLE) {
                if (dragging && autoScrolling) {
                    updateAutoScroll();
                } else if (scrollEndPending) {
                    animateDropAndEnd();
                }
            }
        }

        // A change of the first visible item means rows moved under the drag, so neighbour ids are
        // read again by position and a swap is re-checked.
        public void checkFirstItemChanged() {
            if (firstVisibleItem != previousFirstVisibleItem) {
                if (dragging && draggedItemId != invalidId) {
                    updateNeighborIds(draggedItemId);
                    checkSwap();
                }
            }
        }

        public void checkItemCountChanged() {
            // Compares the end of the visible range, so first 3 with count 8 against first 4 with
            // count 7 (both ending at 11) counts as no change.
            if (firstVisibleItem + visibleItemCount != previousFirstVisibleItem + previousVisibleItemCount) {
                if (dragging && draggedItemId != invalidId) {
                    updateNeighborIds(draggedItemId);
                    checkSwap();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            this.firstVisibleItem = firstVisibleItem;
            this.visibleItemCount = visibleItemCount;

            // The first callback seeds the previous values, so neither check below fires on it.
            if (previousFirstVisibleItem == -1) {
                previousFirstVisibleItem = firstVisibleItem;
            }
            if (previousVisibleItemCount == -1) {
                previousVisibleItemCount = visibleItemCount;
            }

            checkFirstItemChanged();
            checkItemCountChanged();

            previousFirstVisibleItem = firstVisibleItem;
            previousVisibleItemCount = visibleItemCount;

            // Swipe refresh is enabled only at the very top: first visible item 0 and its view not
            // scrolled above the list's top edge; an empty list counts as top 0.
            final int firstChildTop = getChildCount() == 0 ? 0 : getChildAt(0).getTop();
            if (swipeRefreshLayout != null && !dragStarted) {
                swipeRefreshLayout.setEnabled(firstVisibleItem == 0 && firstChildTop >= 0);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            this.currentScrollState = scrollState;
            ChannelListView.this.scrollState = scrollState;

            handleScrollIdle();
        }
    };

    /**
     * Moves the copy so its top sits at originalBounds.top + dragOffset + delta, keeping its width
     * and its height including the shadow strip, then redraws, checks for a swap and re-evaluates
     * auto-scroll. Returning false makes onTouchEvent return without passing the move to the
     * list's own handling.
     */
    private boolean onDragMoved(int delta) {
        targetBounds.offsetTo(originalBounds.left, originalBounds.top + delta + dragOffset);
        if (dragDrawable != null) {
            dragDrawable.setBounds(targetBounds);
        }
        invalidate();

        checkSwap();

        // Cleared before the check so the flag reflects only the copy's current position.
        autoScrolling = false;
        updateAutoScroll();

        return false;
    }

    private void updateAutoScroll() {
        autoScrolling = autoScrollIfNeeded(targetBounds);
    }

    /**
     * Ends a drag without animation: the hidden row is looked up before its id is cleared, then
     * shown again, and the floating copy is dropped. Pointer tracking and auto-scroll are reset
     * even when no drag was active.
     */
    private void cancelDrag() {
        final View mobileView = findViewForId(draggedItemId);
        if (dragging) {
            previousItemId = invalidId;
            draggedItemId = invalidId;
            nextItemId = invalidId;
            if (mobileView != null) {
                mobileView.setVisibility(VISIBLE);
            }
            dragDrawable = null;
            invalidate();
        }
        dragging = false;
        autoScrolling = false;
        activePointerId = invalidPosition;
    }

    /**
     * Returns false when there is nothing to drop. Otherwise the drag flags are cleared first, so
     * if the list is still scrolling the call only marks the drop as pending. The idle callback
     * then calls it again, and scrollEndPending alone lets that call through.
     */
    private boolean animateDropAndEnd() {
        final View draggedView = findViewForId(draggedItemId);
        if (!dragging && !scrollEndPending) {
            cancelDrag();
            return false;
        } else {
            dragging = false;
            scrollEndPending = false;
            autoScrolling = false;

            activePointerId = invalidPosition;

            if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
                scrollEndPending = true;
                return true;
            }

            if (draggedView != null) {
                // Aims the copy at the row's current top while keeping its left edge and size; if
                // the row is off screen, the copy heads to wherever targetBounds last pointed.
                targetBounds.offsetTo(originalBounds.left, draggedView.getTop());
            }

            // With a single value, ObjectAnimator reads the start from the drawable's getBounds,
            // so the copy glides from its current place to the target.
            ObjectAnimator animator = ObjectAnimator.ofObject(dragDrawable, "bounds", BOUNDS_EVALUATOR, targetBounds);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The list ignores input while the copy is animating.
                    setEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Once the copy has landed, all ids are cleared and the real row is shown and
                    // deselected in place of the copy. The adapter is then told an update is
                    // pending.
                    previousItemId = invalidId;
                    draggedItemId = invalidId;
                    nextItemId = invalidId;

                    if (draggedView != null) {
                        draggedView.setVisibility(VISIBLE);
                        draggedView.setSelected(false);
                    }
                    dragDrawable = null;
                    setEnabled(true);
                    invalidate();
                    adapter.markPendingUpdate();
                }
            });
            animator.start();

            return true;
        }
    }

    /**
     * Reads the ids at the flat positions next to the dragged row's current view. When that row is
     * not on screen, getPositionForId gives -1 and the ids are read at positions -2 and 0.
     */
    private void updateNeighborIds(long id) {
        final int position = getPositionForId(id);
        previousItemId = adapter.getChannelIdAt(position - 1);
        nextItemId = adapter.getChannelIdAt(position + 1);
    }

    /**
     * originalBounds is the row's own rectangle; targetBounds extends it by dragShadowHeight, so
     * the drawable matches the taller bitmap and is not stretched.
     */
    private BitmapDrawable createDragDrawable(View view) {
        final int w = view.getWidth();
        final int h = view.getHeight();
        final int top = view.getTop();
        final int left = view.getLeft();

        Bitmap b = createShadowBitmap(view);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), b);

        originalBounds = new Rect(left, top, left + w, top + h);
        targetBounds = new Rect(left, top, left + w, top + h + dragShadowHeight);
        drawable.setBounds(targetBounds);

        return drawable;
    }

    private Bitmap captureView(View view) {
        // The bitmap is dragShadowHeight taller than the row; the extra strip at the bottom
        // receives the shadow gradient.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight() + dragShadowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private Bitmap createShadowBitmap(View view) {
        Bitmap bitmap = captureView(view);

        Canvas canvas = new Canvas(bitmap);
        Rect rect = new Rect(0, bitmap.getHeight() - dragShadowHeight, bitmap.getWidth(), bitmap.getHeight());

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Vertical gradient over the bottom strip, from the nuance20 colour at its top to colour
        // value 0, fully transparent, at its bottom; CLAMP keeps the end colours outside that
        // range.
        LinearGradient shader = new LinearGradient(0, bitmap.getHeight() - dragShadowHeight, 0, bitmap.getHeight(),
                getResources().getColor(R.color.nuance20), 0, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawRect(rect, paint);

        return bitmap;
    }

    /**
     * Works out where the copy's top is now and swaps when it passes the top of the row below or
     * rises above the top of the row above. With originalBounds.top 200, dragOffset 0 and a delta
     * of 70 the top is 270, so if the row below starts at 260 the dragged row swaps with it.
     */
    private void checkSwap() {
        final int deltaY = touchY - downY;
        final int absoluteY = originalBounds.top + dragOffset + deltaY;
        final View belowView = findViewForId(nextItemId);
        final View mobileView = findViewForId(draggedItemId);
        final View aboveView = findViewForId(previousItemId);

        final boolean willSwap = (belowView != null && absoluteY > belowView.getTop())
                || (aboveView != null && absoluteY < aboveView.getTop());
        if (willSwap) {
            final int movingPosition = getPositionForView(mobileView);
            long otherId;
            View newView;

            // The row below wins when both conditions hold.
            if (belowView != null && absoluteY > belowView.getTop()) {
                otherId = nextItemId;
                newView = belowView;
            } else {
                otherId = previousItemId;
                newView = aboveView;
            }

            if (newView != null) {
                adapter.swapChannels(movingPosition, getPositionForView(newView));
            } else {
                updateNeighborIds(draggedItemId);
                return;
            }
            // Deltas restart from here; the distance covered so far is added to dragOffset in the
            // pre-draw callback below.
            downY = touchY;

            // Read before the adapter's swap is laid out, so it is the displaced row's old top.
            final int newTop = newView.getTop();

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                mobileView.setVisibility(VISIBLE);
                newView.setVisibility(INVISIBLE);
            }

            updateNeighborIds(draggedItemId);

            // After the swap the list lays out again. On the next pre-draw, which runs once
            // because the listener removes itself, the displaced row is found by id, shifted back
            // to its old top with translationY and animated to 0 so it slides into its new slot. A
            // row moved from top 260 to 200 starts at +60 and slides up.
            final ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    observer.removeOnPreDrawListener(this);
                    View view = findViewForId(otherId);
                    dragOffset += deltaY;
                    int top = view.getTop();
                    view.setTranslationY(newTop - top);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(view, TRANSLATION_Y, 0);
                    animator.setDuration(swapAnimationDuration);
                    animator.start();
                    return true;
                }
            });
        }
    }

    /**
     * Scrolls by autoScrollStep when the rectangle touches an edge and there is content beyond it.
     * It scrolls up when the top is at or above 0 and offset is above 0, and down when the bottom
     * reaches the list's height and offset + extent is below range. Returns true only when a
     * scroll was started.
     */
    public boolean autoScrollIfNeeded(Rect dragRect) {
        int offset = computeVerticalScrollOffset();
        int height = getHeight();
        int extent = computeVerticalScrollExtent();
        int range = computeVerticalScrollRange();
        int top = dragRect.top;
        int bottom = top + dragRect.height();

        if (top <= 0 && offset > 0) {
            smoothScrollBy(-autoScrollStep, 0);
            return true;
        }

        if (bottom >= height && offset + extent < range) {
            smoothScrollBy(autoScrollStep, 0);
            return true;
        }

        return false;
    }

    public void init(Context context) {
        setOnScrollListener(scrollListener);
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // With a density of 2.0 the step is 50 / 2.0 = 25 pixels; a density of 0.75 gives 66.
        autoScrollStep = (int) (scrollZoneDp / metrics.density);
        // getDimension returns pixels as a float, and the cast drops the fraction.
        dragShadowHeight = (int) getResources().getDimension(R.dimen.mobile_channel_list_drag_shadow);
    }

    /**
     * Releases adapter and all linked objects
     */
    public void releaseAdapter() {
        // Needs an adapter to be set; afterwards adapter is null, so this must not run twice.
        adapter.setChannelTouchListener(null);
        adapter = null;
        // Calls the superclass directly because this class's setAdapter rejects anything that is
        // not a ChannelListAdapter, null included.
        super.setAdapter((ExpandableListAdapter) null);
    }

    /**
     * Destroys the view and releases the adapter
     */
    public void destroy() {
        // Listeners are removed before the visible rows are handed back to the adapter for
        // recycling; releaseAdapter runs last because the loop still uses adapter.
        setSwipeRefreshView(null);
        setOnChildClickListener(null);
        setOnScrollListener(null);

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            adapter.recycleChildView(view);
        }
        releaseAdapter();
    }

    @Override
    public void onViewModeChanged(int viewMode) {
        dragStarted = viewMode == 3;
    }

    /**
     * Starts a drag for the touched channel. The row's child index is its group position minus the
     * first visible position: a channel at group 12 with first visible 9 is child 3, so the row
     * must be on screen.
     */
    @Override
    public void onChannelTouched(ChannelData touchedChannel) {
        Logger.d(TAG, "onDragStarted: " + touchedChannel.getCid());

        dragOffset = 0;
        int groupPosition = adapter.indexOfChannel(touchedChannel);
        int index = groupPosition - getFirstVisiblePosition();

        View touchedView = getChildAt(index);
        touchedView.setSelected(true);
        // The selected background is set before the row is captured, so the floating copy shows
        // it, and the row is hidden only after the capture.
        touchedView.setBackgroundColor(touchedView.getResources().getColor(R.color.nuance40));
        draggedItemId = touchedChannel.getChannelId();
        dragDrawable = createDragDrawable(touchedView);
        touchedView.setVisibility(INVISIBLE);
        dragging = true;

        updateNeighborIds(draggedItemId);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The copy is painted after the children, so it floats above every row.
        super.dispatchDraw(canvas);

        if (dragDrawable != null) {
            dragDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // ACTION_MASK strips the pointer index bits, so multi-touch actions match these cases.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getY();
                // The first finger down becomes the pointer that drives a drag.
                activePointerId = ev.getPointerId(0);
                break;

            case MotionEvent.ACTION_MOVE:
                if (activePointerId != invalidPosition) {
                    // Pointer indices shift as fingers come and go, so the index is looked up from
                    // the stored id each time.
                    touchY = (int) ev.getY(ev.findPointerIndex(activePointerId));
                    final int delta = touchY - downY;
                    if (dragging) {
                        return onDragMoved(delta);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;

            case MotionEvent.ACTION_UP:
                animateDropAndEnd();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Extracts the index of the finger that went up. Lifting the driving finger ends
                // the drag as ACTION_UP does, and other fingers are ignored.
                final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    animateDropAndEnd();
                }
                break;
        }

        // Everything except a drag move also reaches the list, so plain scrolling and clicks keep
        // working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);

        // super.setAdapter has already run, so an adapter of the wrong type is set on the list
        // before the exception is thrown. A ChannelListAdapter gets this view as its touch and
        // view-mode listener, which is how onChannelTouched and onViewModeChanged are reached.
        if (adapter instanceof ChannelListAdapter) {
            this.adapter = (ChannelListAdapter) adapter;
            this.adapter.setChannelTouchListener(this);
            this.adapter.setViewModeListener(this);

        } else {
            throw new IllegalStateException("Adapter must be of class ChannelListAdapter");
        }
    }

    /**
     * A group opens while its header is laid out (ChannelListAdapter.getGroupView), which changes the rows under the
     * layout and would leave them showing other channels: the rows are laid out again until no group opens.
     */
    @Override
    protected void layoutChildren() {
        // The recursion stops on the first pass that leaves getCount unchanged; with no adapter
        // set, a changed count is not chased.
        int count = getCount();
        super.layoutChildren();
        if (getCount() != count && adapter != null) {
            adapter.notifyDataSetChanged();
            layoutChildren();
        }
    }

    public void setSwipeRefreshView(CustomSwipeRefreshLayout layout) {
        swipeRefreshLayout = layout;
    }

    /**
     * Returns -1 when the channel's row is not among the visible children.
     */
    public int getPositionForId(long id) {
        View view = findViewForId(id);
        if (view == null) {
            return -1;
        }
        return getPositionForView(view);
    }

    /**
     * Searches only the visible children, mapping child i to flat position first + i: with first
     * visible 9, child 3 matches when the adapter's id at position 12 equals id.
     */
    public View findViewForId(long id) {
        if (id == invalidId) {
            return null;
        }

        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (adapter.getChannelIdAt(first + i) == id) {
                return view;
            }
        }
        return null;
    }
}
