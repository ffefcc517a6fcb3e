/*
 * Gives each row, the last included, a fixed gap below it and none on the other sides.
 */
package com.zalmenia.happtvlive.ui.widget;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the space below every row of a list.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpacesItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With a space of 8 px, a list of three rows grows by 24 px in all.
        outRect.set(0, 0, 0, mSpace);
    }
}
