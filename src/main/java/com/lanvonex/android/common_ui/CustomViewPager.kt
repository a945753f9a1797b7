package com.lanvonex.android.common_ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/** ViewPager whose height wraps the page view its adapter marks as current (setCurrentView). */
open class CustomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var currentView: View? = null

    fun setCurrentView(view: View) {
        if (currentView !== view) {
            currentView = view
            requestLayout()
        }
    }

    /**
     * ViewPager makes its pages while it measures, and the adapter marks the current one then; a layout requested at
     * that point is lost, so the pager is measured again to the current page's height at once.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        currentView?.let {
            it.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(it.measuredHeight, MeasureSpec.EXACTLY))
        }
    }
}
