/*
 * Stand-in for the chat SDK's tab row: the labels are the children that the layout gives it; one
 * is marked selected, and a click on a label reports its position.
 */
package com.melvodor.lobi.libnakamap.components;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FixedTab extends LinearLayout implements View.OnClickListener {
    public interface OnPositionChangeListener {
        void onPositionChange(int position);
    }

    private OnPositionChangeListener mListener;

    public FixedTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View label) {
        if (mListener != null) {
            mListener.onPositionChange(indexOfChild(label));
        }
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        mListener = listener;
    }

    public void setPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            label.setSelected(i == position);
            label.setBackgroundColor(i == position ? Color.rgb(25, 90, 170) : Color.rgb(220, 225, 230));
            label.setTextColor(i == position ? Color.WHITE : Color.rgb(40, 40, 40));
        }
    }
}
