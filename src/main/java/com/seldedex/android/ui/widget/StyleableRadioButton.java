/*
 * A RadioButton whose text shadow takes its color from a ColorStateList matched against the
 * drawable state. The attribute constructors load offsets, radius and color, then set the shadow
 * layer. Every drawableStateChanged sets it again, so checked, pressed or disabled looks can
 * differ. If no color is given, setShadowLayer is never called.
 */
package com.seldedex.android.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.seldedex.R;

public class StyleableRadioButton extends RadioButton {

    private static String TAG = StyleableRadioButton.class.getName();

    private ColorStateList shadowColor;
    private float shadowDx;
    private float shadowDy;
    private float shadowRadius;

    /**
     * Reads no attributes, so no shadow is applied.
     */
    public StyleableRadioButton(Context context) {
        super(context);
    }

    public StyleableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The theme's radioButtonStyle supplies defaults for attributes missing from the XML.
        readStyleAttributes(context, attrs, android.R.attr.radioButtonStyle);
    }

    public StyleableRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyleAttributes(context, attrs, defStyle);
    }

    private void applyShadow() {
        if (shadowColor != null) {
            setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor.getColorForState(getDrawableState(), 0));
            invalidate();
        }
    }

    private void readStyleAttributes(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StyleableRadioButton, defStyle, 0);
        final int cnt = a.getIndexCount();
        for (int idx = 0; idx < cnt; idx++) {
            final int index = a.getIndex(idx);
            // Positions in the styleable are 0 for dx, 1 for dy, 2 for radius and 3 for color.
            // Only attributes that resolved to a value are visited; the rest keep 0 or null.
            switch (index) {
                case 0:
                    shadowDx = a.getFloat(index, 0);
                    break;
                case 1:
                    shadowDy = a.getFloat(index, 0);
                    break;
                case 2:
                    shadowRadius = a.getFloat(index, 0);
                    break;
                case 3:
                    shadowColor = a.getColorStateList(index);
                    break;
                default:
                    break;
            }
        }
        // Recycled before applyShadow, which needs only the values already copied into fields.
        a.recycle();

        applyShadow();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        applyShadow();
    }

}
