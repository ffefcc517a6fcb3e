package com.zalmenia.happtvlive.ui.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.zalmenia.happtvlive.R;

/**
 * Draws each group's title as a header above its first row. The header of the group at the top
 * sticks there while the group scrolls, and the next group's header pushes it up. The header
 * height is R.dimen.header_height.
 */
public class StickySectionDecoration extends RecyclerView.ItemDecoration {

    public interface GroupInfoCallback {
        /**
         * The group of the row at this adapter position.
         */
        GroupInfo getGroupInfo(int position);
    }

    private final GroupInfoCallback mCallback;
    private final int mHeaderHeight;
    private final int mTextPadding;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickySectionDecoration(Context context, GroupInfoCallback callback) {
        mCallback = callback;
        mHeaderHeight = context.getResources().getDimensionPixelSize(R.dimen.header_height);
        mTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        mBackgroundPaint.setColor(Color.parseColor("#EEEEEE"));
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && mCallback.getGroupInfo(position).isFirstViewInGroup()) {
            outRect.set(0, mHeaderHeight, 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        boolean first = true;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            GroupInfo info = mCallback.getGroupInfo(position);
            // The topmost row always gets its group's header; further down only first rows do.
            if (first || info.isFirstViewInGroup()) {
                int bottom = Math.max(mHeaderHeight, child.getTop());
                // The group's last row leaving the top pushes its header up with it.
                if (first && info.isLastViewInGroup() && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
                drawHeader(c, info.getTitle(), left, bottom - mHeaderHeight, right, bottom);
            }
            first = false;
        }
    }

    private void drawHeader(Canvas c, String title, int left, int top, int right, int bottom) {
        c.drawRect(left, top, right, bottom, mBackgroundPaint);
        if (title != null) {
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            float baseline = (top + bottom) / 2f - (metrics.ascent + metrics.descent) / 2f;
            c.drawText(title, left + mTextPadding, baseline, mTextPaint);
        }
    }
}
