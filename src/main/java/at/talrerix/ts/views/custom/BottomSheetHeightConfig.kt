/*
 * Default helpers for bottom sheet hosts. One sets the sheet's peek height to a share of the
 * display height. The other turns off nested scrolling on the first RecyclerView child of a
 * ViewPager2.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior

interface BottomSheetHeightConfig {
    // Sizes the bottom sheet to the given share of the screen height.
    fun setupBottomSheetBehaviour(context: Context, parentView : View, heightPercent: Double = 0.95) {
        parentView.let {
            BottomSheetBehavior.from(it).apply {
                // With the 0.95 default on a 2000 px tall display, the peek height is 1900 px.
                setPeekHeight((heightPercent * context.resources.displayMetrics.heightPixels).toInt())
                setFitToContents(true)
            }
        }
    }

    fun disableNestedScrolling(viewPager: ViewPager2) {
        // Does nothing when no direct child is a RecyclerView.
        viewPager.children
            .firstOrNull { it is RecyclerView }
            ?.let { it as RecyclerView }
            ?.setNestedScrollingEnabled(false)
    }
}
