/*
 * Lays out its children as square cells in one horizontal row, sizing them from the row's measured
 * width, the column count and a gutter read from XML. onMeasure and onSizeChanged both call
 * layoutCells, which recomputes cell LayoutParams only when the width changes or needsLayout is
 * set. The measured height is then forced to the computed rowHeight. Geometry is saved and
 * restored through AutoScaleGridRow$SavedState, and restore sets needsLayout so that newly created
 * children still get sized.
 */
package com.seldedex.android.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.seldedex.R;

public class AutoScaleGridRow extends LinearLayout {

    private int columnCount = 0,
            rowHeight,
            cellSize,
            lastMeasuredWidth = 0,
            gutter = 0;
    private boolean needsLayout;

    public AutoScaleGridRow(Context context) {
        super(context);
        readAttributes(context, null, 0);
    }

    public AutoScaleGridRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AutoScaleGridRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    /**
     * Skips the work when the width is unchanged and no relayout is pending, so repeated measure
     * passes do not keep replacing children's LayoutParams.
     */
    private void layoutCells(int measuredWidth) {

        if (lastMeasuredWidth != measuredWidth || needsLayout) {

            needsLayout = false;
            lastMeasuredWidth = measuredWidth;

            // A columnCount of zero means one column per current child. If there are still no
            // children, needsLayout stays set, so the next measure retries; rowHeight keeps its
            // previous value, which is initially zero.
            if (columnCount == 0) {
                columnCount = getChildCount();
            }
            if (columnCount == 0) {
                needsLayout = true;
                return;
            }

            // Space left for cells after padding and the gutters between columns. Example: width
            // 1000, padding 10 and 10, 4 columns, gutter 20 gives 1000 - 20 - 60 = 920, so
            // cellSize = 230.
            int childCount = getChildCount(),
                    childWidth = measuredWidth
                            - (getPaddingLeft() + getPaddingRight())
                            - ((columnCount - 1) * gutter);

            cellSize = childWidth / columnCount;

            // Every cell except the last shares this one LayoutParams instance, so changing it
            // changes all of those cells together.
            LayoutParams cellLayout = new LayoutParams(cellSize, cellSize);
            LayoutParams lastCellLayout = new LayoutParams(cellSize, cellSize);

            // If the container is padded then set the gutter on its xml.
            // Otherwise set the gutter's on each cell.
            int paddingTop = getPaddingTop(),
                    paddingBottom = getPaddingBottom();

            // With vertical padding, the padding supplies the space above and below the row, and
            // the cells only get a right gutter.
            if (paddingTop > 0 || paddingBottom > 0) {

                // Vertical space comes from the row's padding.
                cellLayout.setMargins(0, 0, gutter, 0);
                lastCellLayout.setMargins(0, 0, 0, 0);

                rowHeight = paddingTop
                        + cellSize
                        + paddingBottom;
            }
            // Otherwise we handle the horizontal & vertical gutters.
            else {
                cellLayout.setMargins(0, 0, gutter, gutter);
                lastCellLayout.setMargins(0, 0, 0, gutter);

                // Without padding, each cell carries a bottom gutter, so the row height includes
                // it. In the example above, 230 + 20 = 250.
                rowHeight = cellSize + gutter;
            }

            // Update our child cell sizes to match the grid
            for (int i = 0; i < childCount; i++) {
                View v = getChildAt(i);
                v.setLayoutParams(cellLayout);
            }

            // Treat the last column as a special case so it gets no right gutter
            int lastIndex = Math.min(columnCount, childCount) - 1;
            // The last visible column is min(columnCount, childCount) - 1. It drops the right
            // margin so the row's cells plus gutters fill the width exactly.
            if (lastIndex >= 0) {
                getChildAt(lastIndex).setLayoutParams(lastCellLayout);
            }

            // Hide the cells beyond the column count.
            for (int i = columnCount; i < getChildCount(); i++) {
                // Children past columnCount are set to GONE so they take no space. Nothing here
                // makes them visible again if columnCount later grows.
                getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {

        if (attrs != null) {

            TypedArray arr = context.obtainStyledAttributes(attrs,
                    R.styleable.AutoScaleGridRow,
                    defStyle,
                    0);

            // Reads the first attribute of the AutoScaleGridRow styleable as a pixel size, keeping
            // the current gutter when it is absent.
            gutter = arr.getDimensionPixelSize(0, gutter);

            arr.recycle();
        }
    }

    /**
     * The public way to force cells to be resized even when the width has not changed, for example
     * after setColumnCount or after adding children.
     */
    public void requestRelayout() {
        needsLayout = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only the size part of the width spec is used, whatever its mode. The row takes that full
        // width.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Cells are resized before super.onMeasure so the children are measured with their new
        // square LayoutParams.
        layoutCells(measuredWidth);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Overrides the height the superclass measured with the computed rowHeight.
        setMeasuredDimension(measuredWidth, rowHeight);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        // The saved geometry is restored, and cells are still recomputed on the next measure so
        // freshly created children get sized.
        if (state instanceof AutoScaleGridRow$SavedState) {

            AutoScaleGridRow$SavedState wrapper = (AutoScaleGridRow$SavedState) state;

            gutter = wrapper.gutter;
            columnCount = wrapper.columnCount;
            cellSize = wrapper.cellSize;
            rowHeight = wrapper.rowHeight;
            lastMeasuredWidth = wrapper.lastMeasuredWidth;
            // Forces layoutCells to run on the next measure even though lastMeasuredWidth was
            // restored to the current width.
            needsLayout = true;

            super.onRestoreInstanceState(wrapper.getSuperState());
        }
        else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {

        AutoScaleGridRow$SavedState wrapper = new AutoScaleGridRow$SavedState(super.onSaveInstanceState());

        wrapper.gutter = gutter;
        wrapper.columnCount = columnCount;
        wrapper.cellSize = cellSize;
        wrapper.rowHeight = rowHeight;
        wrapper.lastMeasuredWidth = lastMeasuredWidth;

        return wrapper;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes the cells for the final width. This is a no-op if onMeasure already handled
        // this width.
        layoutCells(w);
    }

    /**
     * Does not trigger a relayout by itself; call requestRelayout afterwards for the change to
     * apply to existing cells.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

}
