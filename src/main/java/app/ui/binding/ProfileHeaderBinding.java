/*
 * Exposes seven child views of a profile header layout under a ConstraintLayout root: a nested
 * contentLayout, an icon, name, email and subtitle texts, an action button and a toolbar. bind
 * resolves them by id in the order subtitleText to toolbar, stops with an exception at the first
 * missing one, and creates the instance only when all are present. The root is cast last, so a
 * wrong root type surfaces only after every child lookup has succeeded.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsTextView;
import at.talrerix.ts.views.custom.TsToolbar;

public final class ProfileHeaderBinding implements ViewBinding {

	private final ConstraintLayout root;
	/**
	 * All fields are public and final: callers can set text, images and listeners on these views
	 * but cannot swap in other views.
	 */
	public final TsTextView subtitleText;
	public final ConstraintLayout contentLayout;
	public final ImageView iconImage;
	public final TsTextView nameText;
	public final TsTextView emailText;
	public final TsButton actionButton;
	public final TsToolbar toolbar;

	private ProfileHeaderBinding(
		ConstraintLayout root,
		TsTextView subtitleText,
		ConstraintLayout contentLayout,
		ImageView iconImage,
		TsTextView nameText,
		TsTextView emailText,
		TsButton actionButton,
		TsToolbar toolbar
	) {
		this.root = root;
		this.subtitleText = subtitleText;
		this.contentLayout = contentLayout;
		this.iconImage = iconImage;
		this.nameText = nameText;
		this.emailText = emailText;
		this.actionButton = actionButton;
		this.toolbar = toolbar;
	}

	public static ProfileHeaderBinding bind(View rootView) {
		// The cast runs before the null check, so a view under this id that is not a TsTextView
		// throws ClassCastException instead of the missing-id NullPointerException.
		int childId = ResourceIds.resId2131296474; // subtitleText
		TsTextView subtitleText = (TsTextView) ViewBindings.findChildViewById(rootView, childId);
		if (subtitleText == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131296475; // contentLayout
		ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, childId);
		if (contentLayout == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131296477; // iconImage
		ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, childId);
		if (iconImage == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131296483; // nameText
		TsTextView nameText = (TsTextView) ViewBindings.findChildViewById(rootView, childId);
		if (nameText == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131296486; // emailText
		TsTextView emailText = (TsTextView) ViewBindings.findChildViewById(rootView, childId);
		if (emailText == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131296621; // actionButton
		TsButton actionButton = (TsButton) ViewBindings.findChildViewById(rootView, childId);
		if (actionButton == null) return missingId(rootView, childId);

		// This is the same toolbar id constant used in ButtonsDialogBinding, ConfirmDialogBinding
		// and SettingsFormBinding, so all four depend on that one id.
		childId = ResourceIds.resId2131297387; // toolbar
		TsToolbar toolbar = (TsToolbar) ViewBindings.findChildViewById(rootView, childId);
		if (toolbar == null) return missingId(rootView, childId);

		return new ProfileHeaderBinding(
			(ConstraintLayout) rootView,
			subtitleText,
			contentLayout,
			iconImage,
			nameText,
			emailText,
			actionButton,
			toolbar
		);
	}

	/**
	 * Throws a NullPointerException whose message names the missing resource as getResourceName
	 * returns it; the declared return type is never used at run time.
	 */
	private static ProfileHeaderBinding missingId(View rootView, int childId) {
		String missingId = rootView.getResources().getResourceName(childId);
		throw new NullPointerException("Missing required view with ID: " + missingId);
	}

	@Override
	public ConstraintLayout getRoot() {
		return root;
	}
}
