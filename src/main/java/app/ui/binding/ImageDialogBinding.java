/*
 * Binds a ConstraintLayout-rooted dialog with a back button, a divider, header and footer texts, a
 * logo image and a toolbar. bind looks up the six children by id in declaration order and throws
 * through missingId at the first absent one. Only then does it cast the root and build the
 * instance. It names its id variable id and places missingId after getRoot, but behaves the same
 * as the other bindings here.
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

public final class ImageDialogBinding implements ViewBinding {

	private final ConstraintLayout root;
	public final TsButton backButton;
	public final View divider;
	public final TsTextView headerText;
	public final TsTextView footerText;
	public final ImageView logoImage;
	public final TsToolbar toolbar;

	private ImageDialogBinding(
		ConstraintLayout root,
		TsButton backButton,
		View divider,
		TsTextView headerText,
		TsTextView footerText,
		ImageView logoImage,
		TsToolbar toolbar
	) {
		this.root = root;
		this.backButton = backButton;
		this.divider = divider;
		this.headerText = headerText;
		this.footerText = footerText;
		this.logoImage = logoImage;
		this.toolbar = toolbar;
	}

	public static ImageDialogBinding bind(View rootView) {
		// Each cast runs before its null check, so a view under this id of the wrong class throws
		// ClassCastException rather than the missing-id NullPointerException.
		int id = ResourceIds.resId2131297202; // backButton
		TsButton backButton = (TsButton) ViewBindings.findChildViewById(rootView, id);
		if (backButton == null) return missingId(rootView, id);

		id = ResourceIds.resId2131297203; // divider
		// divider is a plain View, so no cast is applied and any view class with this id is
		// accepted.
		View divider = ViewBindings.findChildViewById(rootView, id);
		if (divider == null) return missingId(rootView, id);

		id = ResourceIds.resId2131297204; // headerText
		TsTextView headerText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
		if (headerText == null) return missingId(rootView, id);

		id = ResourceIds.resId2131297205; // footerText
		TsTextView footerText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
		if (footerText == null) return missingId(rootView, id);

		id = ResourceIds.resId2131297206; // logoImage
		ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (logoImage == null) return missingId(rootView, id);

		// toolbar uses its own id constant here, not the one shared by ButtonsDialogBinding and
		// ConfirmDialogBinding, so changes to that shared id do not reach this layout.
		id = ResourceIds.resId2131297211; // toolbar
		TsToolbar toolbar = (TsToolbar) ViewBindings.findChildViewById(rootView, id);
		if (toolbar == null) return missingId(rootView, id);

		return new ImageDialogBinding(
			(ConstraintLayout) rootView,
			backButton,
			divider,
			headerText,
			footerText,
			logoImage,
			toolbar
		);
	}

	@Override
	public ConstraintLayout getRoot() {
		return root;
	}

	/**
	 * Always throws; its return type only lets bind write return missingId(...).
	 */
	private static ImageDialogBinding missingId(View rootView, int childId) {
		String missingId = rootView.getResources().getResourceName(childId);
		throw new NullPointerException("Missing required view with ID: " + missingId);
	}
}
