// Small replacement for the PageIndicatorView library: one dot per page, the pager's current page marked.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    private static final int COLOR_DOT = Color.parseColor("#BDBDBD");
    private static final int COLOR_SELECTED = Color.parseColor("#FF4081");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;

    private ViewPager mViewPager;
    private int mCount;
    private int mSelection;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mSelection = position;
            invalidate();
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * The dot colours, radius and spacing are fixed in this stub, and the attributes in attrs are
     * passed to View but never read for them. The PageIndicatorView library takes its radius,
     * padding and selected and unselected colours from its XML attributes or setters.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 8 * density;
    }

    /**
     * Follows this pager's page changes from now on, and stops following the previous one.
     */
    public void setViewPager(ViewPager pager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = pager;
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        mSelection = mViewPager.getCurrentItem();
        invalidate();
    }

    public void setCount(int count) {
        mCount = count;
        if (mViewPager != null) {
            mSelection = mViewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    private float contentWidth() {
        return mCount > 0 ? mCount * 2 * mRadius + (mCount - 1) * mSpacing : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(contentWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth()) / 2;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelection ? COLOR_SELECTED : COLOR_DOT);
            canvas.drawCircle(left + mRadius + i * (2 * mRadius + mSpacing), y, mRadius, mPaint);
        }
    }
}
