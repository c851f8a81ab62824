/*
 * Binds a tabbed pager screen under a ConstraintLayout root: an indicator view, previous and next
 * image buttons, a TabLayout, a toolbar and a ViewPager2. bind resolves the six children by id and
 * throws through missingId at the first absent one, then casts the root and builds the instance.
 * It does not connect the tabs to the pager, set an adapter or attach click handling; callers do
 * that through the public fields after bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsImageButton;
import at.talrerix.ts.views.custom.TsToolbar;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements ViewBinding {

	private final ConstraintLayout root;
	public final View indicator;
	public final TsImageButton previousButton;
	public final TsImageButton nextButton;
	public final TabLayout tabs;
	public final TsToolbar toolbar;
	public final ViewPager2 pager;

	private TabPagerBinding2(
		ConstraintLayout root,
		View indicator,
		TsImageButton previousButton,
		TsImageButton nextButton,
		TabLayout tabs,
		TsToolbar toolbar,
		ViewPager2 pager
	) {
		this.root = root;
		this.indicator = indicator;
		this.previousButton = previousButton;
		this.nextButton = nextButton;
		this.tabs = tabs;
		this.toolbar = toolbar;
		this.pager = pager;
	}

	public static TabPagerBinding2 bind(View rootView) {
		// indicator is kept as a plain View, so any view class under this id is accepted without a
		// cast.
		int childId = ResourceIds.resId2131296994; // indicator
		View indicator = ViewBindings.findChildViewById(rootView, childId);
		if (indicator == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297000; // previousButton
		TsImageButton previousButton = (TsImageButton) ViewBindings.findChildViewById(rootView, childId);
		if (previousButton == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297001; // nextButton
		TsImageButton nextButton = (TsImageButton) ViewBindings.findChildViewById(rootView, childId);
		if (nextButton == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297005; // tabs
		// A view under this id that is not a TabLayout fails its cast before the null check is
		// reached.
		TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, childId);
		if (tabs == null) return missingId(rootView, childId);

		// toolbar uses its own id constant here, not the one shared by ButtonsDialogBinding and
		// ConfirmDialogBinding.
		childId = ResourceIds.resId2131296993; // toolbar
		TsToolbar toolbar = (TsToolbar) ViewBindings.findChildViewById(rootView, childId);
		if (toolbar == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297008; // pager
		ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, childId);
		if (pager == null) return missingId(rootView, childId);

		return new TabPagerBinding2(
			(ConstraintLayout) rootView,
			indicator,
			previousButton,
			nextButton,
			tabs,
			toolbar,
			pager
		);
	}

	/**
	 * Always throws a NullPointerException naming the missing resource; its return type serves
	 * only bind's return statements.
	 */
	private static TabPagerBinding2 missingId(View rootView, int childId) {
		String missingId = rootView.getResources().getResourceName(childId);
		throw new NullPointerException("Missing required view with ID: " + missingId);
	}

	@Override
	public ConstraintLayout getRoot() {
		return root;
	}
}
