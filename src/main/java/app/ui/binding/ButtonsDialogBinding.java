/*
 * Wraps an inflated dialog layout whose top view is a ConstraintLayout and exposes its two
 * buttons, two text views and toolbar as final fields. bind looks up the five children by resource
 * id in a fixed order and stops at the first absent one by calling missingId, which throws. Only
 * when all five are found does it cast the root and build the object, whose fields callers then
 * read directly.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsTextView;
import at.talrerix.ts.views.custom.TsToolbar;

public final class ButtonsDialogBinding implements ViewBinding {

	private final ConstraintLayout root;
	public final TsButton confirmButton;
	public final TsButton cancelButton;
	public final TsTextView messageText;
	public final TsTextView headingText;
	public final TsToolbar toolbar;

	private ButtonsDialogBinding(
		ConstraintLayout root,
		TsButton confirmButton,
		TsButton cancelButton,
		TsTextView messageText,
		TsTextView headingText,
		TsToolbar toolbar
	) {
		this.root = root;
		this.confirmButton = confirmButton;
		this.cancelButton = cancelButton;
		this.messageText = messageText;
		this.headingText = headingText;
		this.toolbar = toolbar;
	}

	/**
	 * A child that exists under its id but has another view type fails its cast with
	 * ClassCastException, not with the missing-id error.
	 */
	public static ButtonsDialogBinding bind(View rootView) {
		int childId = ResourceIds.resId2131296418; // confirmButton
		TsButton confirmButton = (TsButton) ViewBindings.findChildViewById(rootView, childId);
		// Only the first absent id is reported, because the lookups after it never run.
		if (confirmButton == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131296543; // cancelButton
		TsButton cancelButton = (TsButton) ViewBindings.findChildViewById(rootView, childId);
		if (cancelButton == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297289; // messageText
		TsTextView messageText = (TsTextView) ViewBindings.findChildViewById(rootView, childId);
		if (messageText == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297385; // headingText
		TsTextView headingText = (TsTextView) ViewBindings.findChildViewById(rootView, childId);
		if (headingText == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297387; // toolbar
		TsToolbar toolbar = (TsToolbar) ViewBindings.findChildViewById(rootView, childId);
		if (toolbar == null) return missingId(rootView, childId);

		return new ButtonsDialogBinding(
			(ConstraintLayout) rootView,
			confirmButton,
			cancelButton,
			messageText,
			headingText,
			toolbar
		);
	}

	/**
	 * Declared to return the binding so bind can write return missingId(...), but it always
	 * throws; getResourceName turns the int id into a readable name for the message.
	 */
	private static ButtonsDialogBinding missingId(View rootView, int childId) {
		String missingId = rootView.getResources().getResourceName(childId);
		throw new NullPointerException("Missing required view with ID: " + missingId);
	}

	@Override
	public ConstraintLayout getRoot() {
		return root;
	}
}
