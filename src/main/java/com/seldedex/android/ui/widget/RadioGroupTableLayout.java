/*
 * Makes RadioButtons spread over the rows of a table behave as one exclusive group. Every row
 * added through addView has its RadioButton cells wired to this layout as click listener, and a
 * button already checked becomes the current one. onClick then unchecks the previous button and
 * checks the clicked one. setCheckedRadioButtonId and getCheckedRadioButtonId select and report by
 * view id, with -1 meaning none.
 */
package com.seldedex.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;

public class RadioGroupTableLayout extends TableLayout implements View.OnClickListener {

    private static final String TAG = RadioGroupTableLayout.class.getName();

    /**
     * The one button treated as checked, or null when none is.
     */
    private RadioButton checkedButton;


    public RadioGroupTableLayout(Context context) {
        super(context);
    }

    public RadioGroupTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setChildrenOnClickListener(TableRow tr) {
        final int c = tr.getChildCount();
        for (int i = 0; i < c; i++) {
            final View view = tr.getChildAt(i);
            // Only direct cells of the row are scanned; if several are checked in the layout file,
            // the last one scanned wins.
            if (view instanceof RadioButton) {
                ((RadioButton)view).setOnClickListener(this);
                // Remember a button that is already checked in the layout file
                if (((RadioButton) view).isChecked()) {
                    checkedButton = (RadioButton) view;
                }
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The child is cast to TableRow, so a child of any other type throws ClassCastException
        // here.
        setChildrenOnClickListener((TableRow)child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        setChildrenOnClickListener((TableRow)child);
    }

    public int getCheckedRadioButtonId() {
        return checkedButton != null ? checkedButton.getId() : -1;
    }

    @Override
    public void onClick(View view) {
        RadioButton btnView = (RadioButton)view;
        // Clicking the current button unchecks and then rechecks it, so it stays checked.
        if (checkedButton != null) {
            checkedButton.setChecked(false);
        }
        btnView.setChecked(true);
        checkedButton = btnView;
    }

    public void setCheckedRadioButtonId(int id) {
        // Cleared first so that an id matching no RadioButton leaves every button unchecked and
        // the getter returning -1.
        checkedButton = null;
        final int rc = getChildCount();
        for (int r=0; r<rc; r++) {
            final int cc = ((ViewGroup)getChildAt(r)).getChildCount();
            for (int c=0; c<cc; c++) {
                final View view = ((ViewGroup)getChildAt(r)).getChildAt(c);
                if (view instanceof RadioButton) {
                    if (id == view.getId()) {
                        checkedButton = (RadioButton)view;
                        ((RadioButton) view).setChecked(true);
                    } else {
                        ((RadioButton)view).setChecked(false);
                    }
                }
            }
        }
    }
}
