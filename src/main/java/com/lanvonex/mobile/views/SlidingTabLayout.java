/*
 * Keeps a row of tab views in step with a ViewPager. setViewPager clears the strip, moves the
 * internal listener from the old pager to the new one and builds one tab per adapter page. From
 * then on InternalViewPagerListener moves the strip's indicator, scrolls this view so the current
 * tab stays in sight and updates the selected state, forwarding each callback to the listener
 * given to setOnPageChangeListener. Clicks go the other way, through TabClickListener to
 * setCurrentItem. setCustomTabView and setDistributeEvenly only affect tabs built by a later
 * setViewPager.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of tab titles over a ViewPager, one per page: a tap selects the page, and the strip
 * (SlidingTabStrip) scrolls and moves its indicator along as the pager moves.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Gives the indicator color of a tab position. */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    /**
     * The gap in dp left before the selected tab when scrolling to it; it is converted to pixels
     * once in the constructor.
     */
    private static final int TITLE_OFFSET_DIPS = 24;
    /**
     * The padding in dp on every side of a default tab.
     */
    private static final int TAB_VIEW_PADDING_DIPS = 16;

    private final int titleOffset;
    private final SlidingTabStrip tabStrip;

    /**
     * 0 means no custom layout, so default TextView tabs are built.
     */
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    /**
     * When true, each tab gets width 0 and weight 1, so the tabs share the strip's width equally.
     */
    private boolean distributeEvenly;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    private InternalViewPagerListener internalPageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the strip to at least this view's width, which weighted tabs
        // need to spread across it.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // For example, a density of 2 gives a 48 px offset.
        titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setWithUnderline(boolean withUnderline) {
        tabStrip.setBottomBorderEnabled(withUnderline);
    }

    /** The listener gets the pager's page changes through this layout. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Stored rather than added to the pager; InternalViewPagerListener calls it after its own
        // work, so it only fires while a pager is set.
        viewPagerPageChangeListener = listener;
    }

    /** Each tab is inflated from layoutResId, its title going into the TextView textViewId. */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    /** Builds one tab per page of the pager's adapter and follows the pager from now on. */
    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();
        // The old pager's listener is removed first so that pager no longer drives this strip.
        if (this.viewPager != null && internalPageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(internalPageChangeListener);
            internalPageChangeListener = null;
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            internalPageChangeListener = new InternalViewPagerListener();
            viewPager.addOnPageChangeListener(internalPageChangeListener);
            // Tabs are only built for a non-null pager; passing null leaves an empty strip.
            populateTabStrip();
        }
    }

    private TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        // Nothing here watches for an adapter set later, so tabs then appear only through another
        // setViewPager call.
        if (adapter == null) {
            return;
        }
        // One listener serves all tabs; it finds the clicked tab's index by searching the strip.
        final OnClickListener tabClickListener = new TabClickListener();

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            // If textViewId is not in the inflated layout, the title view stays null, and the
            // title is then only set when the root itself is a TextView.
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(tabViewTextViewId);
            }
            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }
            if (tabTitleView == null && tabView instanceof TextView) {
                tabTitleView = (TextView) tabView;
            }

            if (distributeEvenly) {
                tabView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }

            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
            }
            tabView.setOnClickListener(tabClickListener);
            tabStrip.addView(tabView);
            // Marks the current page's tab as selected from the start; later changes come from
            // onPageSelected.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            // Only the first tab at rest scrolls to its own left edge; any other position keeps
            // titleOffset px before it. For example, left 300, offset 0 and titleOffset 48 scroll
            // to 252.
            if (tabIndex > 0 || positionOffset > 0) {
                targetScrollX -= titleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * The last scroll state, which onPageSelected reads to tell a selection at rest from one
         * during a drag or settle.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }
            tabStrip.onPageScrolled(position, positionOffset);

            View selectedTitle = tabStrip.getChildAt(position);
            // Adds the part of the current tab's width already scrolled past; for example, offset
            // 0.5 on a 200 px tab gives 100 px.
            int extraOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);

            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // While dragging or settling, onPageScrolled keeps the indicator and scroll in step;
            // at rest they jump to the page directly.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onPageScrolled(position, 0f);
                scrollToTab(position, 0);
            }
            // Only the tab at position stays selected.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
            }
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageSelected(position);
            }
        }
    }

    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                // Tabs are matched by identity, so a view not in the strip changes nothing.
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }
}
