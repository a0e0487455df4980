/*
 * A vertical picker built on a ScrollView, with one TextView per item inside a single
 * LinearLayout. The items are padded with offset blank rows above and below so the first and last
 * items can reach the middle row, and the view shows 2*offset+1 rows. A scroll of index*itemHeight
 * puts item index in the middle row. Call setOffset before setItems, and setSeletion after it.
 */
package com.ixderio.haifu.haifu.base.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器：中间一行为选中项，上下各留offset个空行
 */
public class WheelView extends ScrollView {
    private static final int ITEM_HEIGHT_DP = 40;
    private LinearLayout views;
    private List<String> items = new ArrayList<String>();
    /**
     * This is the number of blank rows on each side; the default of 1 shows three rows. It takes
     * effect at the next setItems.
     */
    private int offset = 1;
    private int itemHeight;
    /**
     * This indexes items, not child views; the highlighted child is at selectedIndex + offset.
     */
    private int selectedIndex = 0;
    private int lastScrollY = -1;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Converts 40 dp to pixels; at density 3.0 a row is 120 px.
        itemHeight = (int) (ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        views.removeAllViews();
        for (int i = 0; i < offset; i++) {
            views.addView(createView(""));
        }
        for (String item : items) {
            views.addView(createView(item));
        }
        for (int i = 0; i < offset; i++) {
            views.addView(createView(""));
        }
        //显示 offset*2+1 行
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            // With offset 1 and 120-px rows the view becomes 360 px tall. If no layout params
            // exist yet, the height is left alone.
            lp.height = itemHeight * (offset * 2 + 1);
            setLayoutParams(lp);
        }
        refreshItemView();
    }

    /**
     * Does not call the listener; the highlight changes at once, while the scroll waits for
     * layout.
     */
    public void setSeletion(int position) {
        selectedIndex = position;
        refreshItemView();
        // Posting waits for pending layout; before the rows are measured, scrollTo would be
        // clamped to the top.
        final int y = position * itemHeight;
        //布局完成后再滚动
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, y);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setText(item);
        return tv;
    }

    //选中行颜色深，其他行颜色浅
    private void refreshItemView() {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            // Blank padding rows never match, so only the selected item is dark.
            tv.setTextColor(i == selectedIndex + offset ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (items.isEmpty()) {
            return;
        }
        // Rounds to the nearest row: with 120-px rows, t 170 gives (170+60)/120 = 1 and t 180
        // gives 2.
        int index = (t + itemHeight / 2) / itemHeight;
        // Clamps the index into the item range.
        index = Math.max(0, Math.min(index, items.size() - 1));
        // The listener fires only on a change, so the snap, which targets the current selection,
        // does not fire it again.
        if (index != selectedIndex) {
            selectedIndex = index;
            refreshItemView();
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A fling keeps scrolling after the finger lifts, so this starts polling instead of
            // snapping at once.
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    //滚动停止后对齐到选中行
    private Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            // Two samples 50 ms apart at the same position mean the scroll has stopped.
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
            } else {
                // Resetting the sample means the next touch's first sample is recorded instead of
                // matching this one.
                lastScrollY = -1;
                smoothScrollTo(0, selectedIndex * itemHeight);
            }
        }
    };

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
