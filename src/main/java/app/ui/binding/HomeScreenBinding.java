/*
 * Collects thirty-two named child views of a home screen layout, plus its ConstraintLayout root,
 * into one object so screen code can reach them as fields. bind checks them one by one in a fixed
 * order, from contentLayout to sjTrackingIdleNotificationBar, and hands the first absent id to
 * missingId, which throws, so nothing is built in that case. Only after all lookups pass does it
 * cast the root and call the private constructor. Every field is final, so the references it holds
 * never change after construction.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.SjNotificationBar;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsTextView;
import at.talrerix.ts.views.custom.TsToolbar;
import at.talrerix.ts.views.custom.slider.TsSlider;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Implementing ViewBinding lets this object be passed wherever a ViewBinding is expected; getRoot
 * is the only method that interface asks for.
 */
public final class HomeScreenBinding implements ViewBinding {

	/**
	 * root stays private and is reached only through getRoot, while the children are public final
	 * fields.
	 */
	private final ConstraintLayout root;
	/**
	 * contentLayout, panelLayout and the other ConstraintLayout fields are separate views found by
	 * their own ids, distinct from root.
	 */
	public final ConstraintLayout contentLayout;
	public final ScrollView scrollView;
	public final ConstraintLayout panelLayout;
	public final TsTextView titleText;
	/**
	 * group and sjFooterStationGroup are ConstraintLayout Group helpers, which set the visibility
	 * of the views they reference, so toggling one can hide views that are also held as separate
	 * fields here.
	 */
	public final Group group;
	public final TsTextView subtitleText;
	public final TsSlider slider;
	public final TsTextView captionText;
	/**
	 * Binding the FragmentContainerView attaches no fragment; that is left to the host's fragment
	 * manager.
	 */
	public final FragmentContainerView fragmentContainer;
	/**
	 * The binding neither loads nor starts any Lottie animation, so callers set that up after
	 * bind.
	 */
	public final LottieAnimationView animationView;
	public final ScrollView detailsScrollView;
	public final TsButton primaryButton;
	/**
	 * divider is typed as a plain View, so bind takes it without a cast and any view class with
	 * this id satisfies it.
	 */
	public final View divider;
	public final TsTextView labelText;
	public final TsTextView valueText;
	public final ImageView iconImage;
	public final TsTextView footerText;
	/**
	 * recyclerView and sjStationListRecyclerView are two separate lists; the binding only holds
	 * them and sets no adapter or layout manager.
	 */
	public final RecyclerView recyclerView;
	public final TsButton secondaryButton;
	public final TsToolbar toolbar;
	/**
	 * firstNotificationBar, secondNotificationBar and sjTrackingIdleNotificationBar share the
	 * SjNotificationBar type but have distinct ids, so each is looked up and required separately.
	 */
	public final SjNotificationBar firstNotificationBar;
	public final SjNotificationBar secondNotificationBar;
	public final ConstraintLayout loadingStateContainer;
	public final ConstraintLayout sjFooterContainer;
	public final TsTextView sjFooterElapsedTimeTextView;
	public final Group sjFooterStationGroup;
	public final ConstraintLayout sjMapContainer;
	public final TsButton sjNotReadyButton;
	public final ConstraintLayout sjNotReadyContainer;
	public final RecyclerView sjStationListRecyclerView;
	public final TsButton sjTicketButton;
	public final SjNotificationBar sjTrackingIdleNotificationBar;

	/**
	 * The parameter order differs from the field order: secondNotificationBar comes last, after
	 * sjTrackingIdleNotificationBar, while its field sits right after firstNotificationBar. Many
	 * parameters share a type, so swapping two of the same type in a call still compiles; the
	 * argument list in bind must keep this exact order.
	 */
	private HomeScreenBinding(
		ConstraintLayout root,
		ConstraintLayout contentLayout,
		ScrollView scrollView,
		ConstraintLayout panelLayout,
		TsTextView titleText,
		Group group,
		TsTextView subtitleText,
		TsSlider slider,
		TsTextView captionText,
		FragmentContainerView fragmentContainer,
		LottieAnimationView animationView,
		ScrollView detailsScrollView,
		TsButton primaryButton,
		View divider,
		TsTextView labelText,
		TsTextView valueText,
		ImageView iconImage,
		TsTextView footerText,
		RecyclerView recyclerView,
		TsButton secondaryButton,
		TsToolbar toolbar,
		SjNotificationBar firstNotificationBar,
		ConstraintLayout loadingStateContainer,
		ConstraintLayout sjFooterContainer,
		TsTextView sjFooterElapsedTimeTextView,
		Group sjFooterStationGroup,
		ConstraintLayout sjMapContainer,
		TsButton sjNotReadyButton,
		ConstraintLayout sjNotReadyContainer,
		RecyclerView sjStationListRecyclerView,
		TsButton sjTicketButton,
		SjNotificationBar sjTrackingIdleNotificationBar,
		SjNotificationBar secondNotificationBar
	) {
		// The assignments only copy references; the constructor does no null checks and relies on
		// bind having rejected every missing view.
		this.root = root;
		this.contentLayout = contentLayout;
		this.scrollView = scrollView;
		this.panelLayout = panelLayout;
		this.titleText = titleText;
		this.group = group;
		this.subtitleText = subtitleText;
		this.slider = slider;
		this.captionText = captionText;
		this.fragmentContainer = fragmentContainer;
		this.animationView = animationView;
		this.detailsScrollView = detailsScrollView;
		this.primaryButton = primaryButton;
		this.divider = divider;
		this.labelText = labelText;
		this.valueText = valueText;
		this.iconImage = iconImage;
		this.footerText = footerText;
		this.recyclerView = recyclerView;
		this.secondaryButton = secondaryButton;
		this.toolbar = toolbar;
		this.firstNotificationBar = firstNotificationBar;
		this.secondNotificationBar = secondNotificationBar;
		this.loadingStateContainer = loadingStateContainer;
		this.sjFooterContainer = sjFooterContainer;
		this.sjFooterElapsedTimeTextView = sjFooterElapsedTimeTextView;
		this.sjFooterStationGroup = sjFooterStationGroup;
		this.sjMapContainer = sjMapContainer;
		this.sjNotReadyButton = sjNotReadyButton;
		this.sjNotReadyContainer = sjNotReadyContainer;
		this.sjStationListRecyclerView = sjStationListRecyclerView;
		this.sjTicketButton = sjTicketButton;
		this.sjTrackingIdleNotificationBar = sjTrackingIdleNotificationBar;
	}

	/**
	 * Takes a root view that has already been inflated and inflates nothing itself. Each step
	 * reuses childId, so on failure missingId reports exactly the id just looked up. Example: if
	 * contentLayout and scrollView are present but panelLayout is absent, the third check throws
	 * and the remaining twenty-nine lookups never run.
	 */
	public static HomeScreenBinding bind(View rootView) {
		int childId = ResourceIds.resId2131296858; // contentLayout
		// A view that exists under this id but is not a ConstraintLayout fails here with
		// ClassCastException, before the null check is reached, because casting null succeeds but
		// casting a wrong type does not.
		ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, childId);
		if (contentLayout == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297114; // scrollView
		ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, childId);
		if (scrollView == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297182; // panelLayout
		ConstraintLayout panelLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, childId);
		if (panelLayout == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297183; // titleText
		TsTextView titleText = (TsTextView) ViewBindings.findChildViewById(rootView, childId);
		if (titleText == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297184; // group
		Group group = (Group) ViewBindings.findChildViewById(rootView, childId);
		if (group == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297185; // subtitleText
		TsTextView subtitleText = (TsTextView) ViewBindings.findChildViewById(rootView, childId);
		if (subtitleText == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297186; // slider
		TsSlider slider = (TsSlider) ViewBindings.findChildViewById(rootView, childId);
		if (slider == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297187; // captionText
		TsTextView captionText = (TsTextView) ViewBindings.findChildViewById(rootView, childId);
		if (captionText == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297189; // fragmentContainer
		FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, childId);
		if (fragmentContainer == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297190; // animationView
		LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, childId);
		if (animationView == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297195; // detailsScrollView
		ScrollView detailsScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, childId);
		if (detailsScrollView == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297196; // primaryButton
		TsButton primaryButton = (TsButton) ViewBindings.findChildViewById(rootView, childId);
		if (primaryButton == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297197; // divider
		View divider = ViewBindings.findChildViewById(rootView, childId);
		if (divider == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297198; // labelText
		TsTextView labelText = (TsTextView) ViewBindings.findChildViewById(rootView, childId);
		if (labelText == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297199; // valueText
		TsTextView valueText = (TsTextView) ViewBindings.findChildViewById(rootView, childId);
		if (valueText == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297200; // iconImage
		ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, childId);
		if (iconImage == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297225; // footerText
		TsTextView footerText = (TsTextView) ViewBindings.findChildViewById(rootView, childId);
		if (footerText == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297226; // recyclerView
		RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, childId);
		if (recyclerView == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297234; // secondaryButton
		TsButton secondaryButton = (TsButton) ViewBindings.findChildViewById(rootView, childId);
		if (secondaryButton == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297235; // toolbar
		TsToolbar toolbar = (TsToolbar) ViewBindings.findChildViewById(rootView, childId);
		if (toolbar == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297236; // firstNotificationBar
		SjNotificationBar firstNotificationBar = (SjNotificationBar) ViewBindings.findChildViewById(rootView, childId);
		if (firstNotificationBar == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297238; // secondNotificationBar
		SjNotificationBar secondNotificationBar = (SjNotificationBar) ViewBindings.findChildViewById(rootView, childId);
		if (secondNotificationBar == null) return missingId(rootView, childId);

		// From here on the ids come from named constants on ResourceIds rather than the numbered
		// ones above; the lookup and failure handling are the same.
		childId = ResourceIds.loadingStateContainer;
		ConstraintLayout loadingStateContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, childId);
		if (loadingStateContainer == null) return missingId(rootView, childId);

		childId = ResourceIds.sjFooterContainer;
		ConstraintLayout sjFooterContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, childId);
		if (sjFooterContainer == null) return missingId(rootView, childId);

		childId = ResourceIds.sjFooterElapsedTimeTextView;
		TsTextView sjFooterElapsedTimeTextView = (TsTextView) ViewBindings.findChildViewById(rootView, childId);
		if (sjFooterElapsedTimeTextView == null) return missingId(rootView, childId);

		childId = ResourceIds.sjFooterStationGroup;
		Group sjFooterStationGroup = (Group) ViewBindings.findChildViewById(rootView, childId);
		if (sjFooterStationGroup == null) return missingId(rootView, childId);

		childId = ResourceIds.sjMapContainer;
		ConstraintLayout sjMapContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, childId);
		if (sjMapContainer == null) return missingId(rootView, childId);

		childId = ResourceIds.sjNotReadyButton;
		TsButton sjNotReadyButton = (TsButton) ViewBindings.findChildViewById(rootView, childId);
		if (sjNotReadyButton == null) return missingId(rootView, childId);

		childId = ResourceIds.sjNotReadyContainer;
		ConstraintLayout sjNotReadyContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, childId);
		if (sjNotReadyContainer == null) return missingId(rootView, childId);

		childId = ResourceIds.sjStationListRecyclerView;
		RecyclerView sjStationListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, childId);
		if (sjStationListRecyclerView == null) return missingId(rootView, childId);

		childId = ResourceIds.sjTicketButton;
		TsButton sjTicketButton = (TsButton) ViewBindings.findChildViewById(rootView, childId);
		if (sjTicketButton == null) return missingId(rootView, childId);

		childId = ResourceIds.sjTrackingIdleNotificationBar;
		SjNotificationBar sjTrackingIdleNotificationBar = (SjNotificationBar) ViewBindings.findChildViewById(rootView, childId);
		if (sjTrackingIdleNotificationBar == null) return missingId(rootView, childId);

		// The root cast runs only after all thirty-two children are found. If the top view is not
		// a ConstraintLayout, this line throws ClassCastException.
		return new HomeScreenBinding(
			(ConstraintLayout) rootView,
			contentLayout,
			scrollView,
			panelLayout,
			titleText,
			group,
			subtitleText,
			slider,
			captionText,
			fragmentContainer,
			animationView,
			detailsScrollView,
			primaryButton,
			divider,
			labelText,
			valueText,
			iconImage,
			footerText,
			recyclerView,
			secondaryButton,
			toolbar,
			firstNotificationBar,
			loadingStateContainer,
			sjFooterContainer,
			sjFooterElapsedTimeTextView,
			sjFooterStationGroup,
			sjMapContainer,
			sjNotReadyButton,
			sjNotReadyContainer,
			sjStationListRecyclerView,
			sjTicketButton,
			sjTrackingIdleNotificationBar,
			secondNotificationBar
		);
	}

	/**
	 * Always throws, so the declared return type only lets bind end each failed branch with
	 * return. getResourceName itself throws Resources.NotFoundException for an id the resources do
	 * not know, and that exception would replace this message.
	 */
	private static HomeScreenBinding missingId(View rootView, int childId) {
		String missingId = rootView.getResources().getResourceName(childId);
		throw new NullPointerException("Missing required view with ID: " + missingId);
	}

	/**
	 * Returns the ConstraintLayout that bind cast from rootView, so for a binding made by bind,
	 * getRoot() is the very view that was passed in.
	 */
	@Override
	public ConstraintLayout getRoot() {
		return root;
	}
}
