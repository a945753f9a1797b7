/*
 * Positions each pager page by its offset from the centre. It shifts the page sideways, mirrored
 * for right-to-left layouts, and lowers its alpha the farther it sits.
 */
package com.lanvonex.mobile.marquee.transform

import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import net.appmodule.osnatelTV.R
import kotlin.math.abs
import kotlin.math.max

class MarqueePageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(
        page: View,
        position: Float
    ) {
        applyTranslation(page, position)
        applyAlpha(position, page)
    }

    private fun applyTranslation(
        page: View,
        position: Float
    ) {
        val pageMargin = page.resources.getDimensionPixelOffset(R.dimen.marquee_page_margin)
        val offset = page.resources.getDimensionPixelOffset(R.dimen.marquee_page_offset)
        // The page sits inside ViewPager2's internal RecyclerView, so its grandparent is taken as
        // the pager, and this cast throws otherwise.
        val viewPager = page.parent.parent as ViewPager2
        // With a margin of 8px and an offset of 16px, the page at position 1 moves by -40px,
        // pulling the neighbour toward the centre.
        var translationX = (pageMargin + 2 * offset) * -position

        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            val isRtl = ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL
            if (isRtl) {
                translationX = -translationX
            }
            page.translationX = translationX
        }
    }

    private fun applyAlpha(
        position: Float,
        page: View
    ) {
        when {
            position < -2 -> {
                page.alpha = 0.1f
            }

            // At position 0.5 the alpha is 0.5. At 1.5 it would be -0.5, so the 0.3 floor applies,
            // and beyond ±2 it drops to 0.1.
            position <= 2 -> {
                page.alpha = max(0.3f, 1 - abs(position))
            }

            else -> {
                page.alpha = 0.1f
            }
        }
    }
}
