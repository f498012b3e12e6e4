/*
 * Stand-in for the chat SDK's view pager: the support library's ViewPager as it is.
 */
package com.melvodor.lobi.libnakamap.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class InterceptableViewPager extends ViewPager {
    public InterceptableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
