/*
 * STAND-IN for it.sephiroth.android.library.widget.HListView (the horizontal list library is not
 * served here): a small working horizontal list with the members the app calls. It lays out one
 * view per position (fixed header views, the adapter's items, fixed footer views) from left to
 * right, scrolls them by dragging, reports taps and long presses to the item listeners, and keeps
 * one checked position, shown as the activated state of its view. No view recycling.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Each position has one child whose index equals its position, and any adapter change or new
 * header or footer rebuilds all of them; unlike the library, a tap checks its item whatever the
 * choice mode.
 */
public class HListView extends AdapterView<ListAdapter> {

    private static final class FixedView {
        final View view;
        final Object data;

        FixedView(View view, Object data) {
            this.view = view;
            this.data = data;
        }
    }

    private final List<FixedView> headers = new ArrayList<>();
    private final List<FixedView> footers = new ArrayList<>();
    private final GestureDetector gestures;
    private ListAdapter adapter;
    private int checkedPosition = -1;
    private int contentWidth;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollTo(clampScroll(getScrollX() + (int) dx), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int position = positionAt(e.getX());
                if (position >= getHeaderViewsCount() && position < getCount() - getFooterViewsCount()) {
                    // Single choice, as the app's strip uses it: a tap checks its item.
                    setItemChecked(position, true);
                }
                if (position >= 0 && onItemClickListener != null) {
                    playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    onItemClickListener.onItemClick(HListView.this, getChildAt(position), position, getItemIdAtPosition(position));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int position = positionAt(e.getX());
                if (position >= 0 && onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(HListView.this, getChildAt(position), position, getItemIdAtPosition(position));
                }
            }
        });
    }

    /**
     * isSelectable is ignored here, so headers and footers still reach the click listener, unlike
     * the library, where a view added as not selectable gets no item click.
     */
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        headers.add(new FixedView(v, data));
        populate();
    }

    public void addFooterView(View v, Object data, boolean isSelectable) {
        footers.add(new FixedView(v, data));
        populate();
    }

    public int getHeaderViewsCount() {
        return headers.size();
    }

    public int getFooterViewsCount() {
        return footers.size();
    }

    @Override
    public ListAdapter getAdapter() {
        // Gives back the adapter as it was set, unlike the library, which hands back an adapter
        // wrapping it with the headers and footers once any are added.
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    @Override
    public int getCount() {
        return headers.size() + (adapter == null ? 0 : adapter.getCount()) + footers.size();
    }

    @Override
    public Object getItemAtPosition(int position) {
        int items = adapter == null ? 0 : adapter.getCount();
        if (position < 0 || position >= getCount()) {
            return null;
        }
        if (position < headers.size()) {
            return headers.get(position).data;
        }
        position -= headers.size();
        return position < items ? adapter.getItem(position) : footers.get(position - items).data;
    }

    long getItemIdAtPosition(int position) {
        int index = position - headers.size();
        return adapter != null && index >= 0 && index < adapter.getCount() ? adapter.getItemId(index) : -1;
    }

    public int getCheckedItemPosition() {
        return checkedPosition;
    }

    public void setItemChecked(int position, boolean value) {
        if (value) {
            checkedPosition = position;
        } else if (checkedPosition == position) {
            checkedPosition = -1;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setActivated(i == checkedPosition);
        }
    }

    /**
     * Scrolls just far enough to show the view at the position.
     */
    public void smoothScrollToPosition(int position) {
        View child = getChildAt(position);
        if (child == null) {
            return;
        }
        int x = getScrollX();
        if (child.getLeft() < x) {
            x = child.getLeft();
        } else if (child.getRight() > x + getWidth()) {
            x = child.getRight() - getWidth();
        }
        // Jumps there in one step, unlike the library, which animates the scroll.
        scrollTo(clampScroll(x), 0);
    }

    /**
     * One child per position. A fixed view given for two positions (e.g. the same spacer as header
     * and footer) can have one parent only, so its second position gets an empty view of its size.
     */
    private void populate() {
        removeAllViewsInLayout();
        int count = getCount();
        for (int position = 0; position < count; position++) {
            View child = viewFor(position);
            if (child.getParent() != null) {
                View gap = new View(getContext());
                gap.setLayoutParams(child.getLayoutParams());
                child = gap;
            }
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, lp, true);
            child.setActivated(position == checkedPosition);
        }
        requestLayout();
        invalidate();
    }

    private View viewFor(int position) {
        int items = adapter == null ? 0 : adapter.getCount();
        if (position < headers.size()) {
            return headers.get(position).view;
        }
        position -= headers.size();
        if (position < items) {
            return adapter.getView(position, null, this);
        }
        return footers.get(position - items).view;
    }

    private int positionAt(float x) {
        float contentX = x + getScrollX();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (contentX >= child.getLeft() && contentX < child.getRight()) {
                return i;
            }
        }
        return -1;
    }

    private int clampScroll(int x) {
        return Math.max(0, Math.min(x, contentWidth - getWidth()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : lp.height == LayoutParams.MATCH_PARENT && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : childHeightSpec;
            child.measure(widthSpec, heightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height : resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        contentWidth = x;
        scrollTo(clampScroll(getScrollX()), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch goes to this list and none to views inside its items, unlike the library,
        // which takes touches from its children only once a drag starts.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
