/*
 * Binds a tabbed screen: two image buttons, a TabLayout and a ViewPager2, found by id under a
 * ConstraintLayout root. bind checks them in that order and constructs the binding only when all
 * four exist. Otherwise it throws a NullPointerException naming the first id not found. The
 * binding only stores references and does not connect the tabs to the pager.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsImageButton;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final TsImageButton firstButton;
    @NonNull public final TsImageButton secondButton;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 viewPager;

    private TabPagerBinding(
            ConstraintLayout rootView, TsImageButton firstButton, TsImageButton secondButton,
            TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull public static TabPagerBinding bind(@NonNull View view) {

        int id;
        // Each step sets id before searching, so a break leaves id on the child that was not
        // found.
        missingId: {
            id = ResourceIds.tabPagerFirstButton;
            TsImageButton firstButton = ViewBindings.findChildViewById(view, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.tabPagerSecondButton;
            TsImageButton secondButton = ViewBindings.findChildViewById(view, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ResourceIds.viewPager;
            // A child with this id that is not a ViewPager2 throws ClassCastException at this
            // assignment rather than being reported as missing.
            ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast only here, after every child check has passed.
            return new TabPagerBinding(((ConstraintLayout) view), firstButton, secondButton, tabLayout,
                    viewPager);
        }
        // Reached only after a break. The resource name of the failing id goes into the exception
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
