package edu.alnotix.graduation.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView that grows its own height to fit every row, so it can sit inside a scrolling parent
 * without scrolling itself.
 */
public class MyListView extends ListView {

    private int oldCount = 0;
    private ViewGroup.LayoutParams params;

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Resizing only when the item count changes avoids a layout request on every frame, since
        // setLayoutParams triggers another layout and draw.
        if (getCount() != oldCount) {
            // Row height is taken from the first visible child plus one pixel, so all rows are
            // assumed equal; e.g. 5 rows of 40 px give 5 * 41 = 205 px. No rows give no height.
            int height = getChildCount() > 0 ? getChildAt(0).getHeight() + 1 : 0;
            oldCount = getCount();
            params = getLayoutParams();
            params.height = getCount() * (height);
            setLayoutParams(params);
        }
        super.onDraw(canvas);
    }
}
