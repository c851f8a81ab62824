package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import at.talrerix.ticketing.ResourceIds;

/**
 * Holds the tab strip and pager of one layout. Every field is set once in the constructor and is
 * never null after bind returns.
 */
public final class TabPagerBinding3 implements Z1.a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private TabPagerBinding3(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static TabPagerBinding3 bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still set.
    int id;
    missingId: {
      // The ids are looked up in this order. If several views are absent, the message names the
      // first one here and later lookups never run.
      id = ResourceIds.tabLayout;
      TabLayout tabLayout = (TabLayout) Z1.b_2.a(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.viewPager;
      ViewPager2 viewPager = (ViewPager2) Z1.b_2.a(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TabPagerBinding3((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
