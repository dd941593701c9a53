/*
 * Draws a row of identical rank icons: a diamond or crown bitmap repeated starCount times side by
 * side. setRank maps a rank number to an icon tier and count. When either changes, it clears the
 * cached size so the next measure recomputes it from the bitmap. XML attributes can set the tier,
 * the count and a height used while no icon height is known.
 */
package com.seldedex.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.seldedex.R;

public class UserRankView extends View {

    private int totalWidth;
    private int cellWidth;
    private int cellHeight;
    /**
     * Height reported while no icon height is cached, for example when there are no stars.
     */
    private int fallbackHeight;

    private int rankTier; // 0: none, 1: diamond, 2: crown
    private int starCount;

    public UserRankView(Context context) {
        super(context);
    }

    public UserRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs);
    }

    public UserRankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyleAttributes(context, attrs);
    }

    private void resetSize() {
        // Only width and height are zeroed; onMeasure refills them from the bitmap when there is
        // at least one star.
        totalWidth = cellHeight = 0;
        requestLayout();
        invalidate();
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserRankView);

        // Attributes are read by position in the UserRankView styleable: tier, star count,
        // fallback height.
        rankTier = typedArray.getInt(0, 0);
        starCount = typedArray.getInt(1, 0);
        fallbackHeight = typedArray.getDimensionPixelSize(2, 0);

        typedArray.recycle();
    }

    private Drawable getDrawable() {
        return rankTier == 0 ? null :
                getResources().getDrawable(rankTier == 1 ? R.drawable.diamond : R.drawable.crown);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        Bitmap bitmap;

        if (drawable != null && (drawable instanceof BitmapDrawable) && (bitmap = ((BitmapDrawable) drawable).getBitmap()) != null) {
            for (int i = 0; i < starCount; i++) {
                // Icons sit side by side from x 0; with a 32 px bitmap and three stars they start
                // at 0, 32 and 64.
                canvas.drawBitmap(bitmap, cellWidth * i, 0, null);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if ( starCount > 0 && ( totalWidth == 0 || cellHeight == 0 ) ) {
            Bitmap bitmap = ((BitmapDrawable)getDrawable()).getBitmap();
            cellWidth = bitmap.getWidth();
            totalWidth = cellWidth * starCount;
            cellHeight = bitmap.getHeight();
        }
        setMeasuredDimension(totalWidth, cellHeight != 0 ? cellHeight : fallbackHeight);

    }

    public void setRank(int rank) {
        // new rank count: 1 - 10
        int newRankTier;
        int newStarCount;

        if ( rank <= 0 ) { // none
            newRankTier = 0;
        }
        else if ( rank < 6 ) { // diamond
            newRankTier = 1;
        }
        else { // crown
            newRankTier = 2;
        }

        // Ranks 1 to 5 give 1 to 5 diamonds, ranks 6 to 10 give 1 to 5 crowns, and ranks above 10
        // give five crowns. For rank 7, (6 % 5) + 1 = 2 crowns.
        newStarCount = rank <= 0 ? 0 : ( rank >10 ? 5 : ( ( rank - 1 ) % 5 + 1 ) );

        // Layout is redone only when the tier or the count changes.
        if ( rankTier != newRankTier || starCount != newStarCount ) {
            rankTier = newRankTier;
            starCount = newStarCount;

            resetSize();
        }
    }

}
