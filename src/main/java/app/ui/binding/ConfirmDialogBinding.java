/*
 * Holds the views of a dialog layout with one button, two text views and a toolbar under a
 * ConstraintLayout root. bind fetches the four children by id one after another and throws through
 * missingId at the first absent one. The root is cast last, after every child is found.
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

public final class ConfirmDialogBinding implements ViewBinding {

	private final ConstraintLayout root;
	public final TsButton okButton;
	public final TsTextView titleText;
	public final TsTextView bodyText;
	public final TsToolbar toolbar;

	private ConfirmDialogBinding(
		ConstraintLayout root,
		TsButton okButton,
		TsTextView titleText,
		TsTextView bodyText,
		TsToolbar toolbar
	) {
		this.root = root;
		this.okButton = okButton;
		this.titleText = titleText;
		this.bodyText = bodyText;
		this.toolbar = toolbar;
	}

	public static ConfirmDialogBinding bind(View rootView) {
		// okButton has its own id constant, while titleText, bodyText and toolbar use the same
		// constants as messageText, headingText and toolbar in ButtonsDialogBinding, so renaming
		// or removing those ids breaks both bindings.
		int childId = ResourceIds.resId2131296270; // okButton
		TsButton okButton = (TsButton) ViewBindings.findChildViewById(rootView, childId);
		if (okButton == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297289; // titleText
		TsTextView titleText = (TsTextView) ViewBindings.findChildViewById(rootView, childId);
		if (titleText == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297385; // bodyText
		TsTextView bodyText = (TsTextView) ViewBindings.findChildViewById(rootView, childId);
		if (bodyText == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297387; // toolbar
		TsToolbar toolbar = (TsToolbar) ViewBindings.findChildViewById(rootView, childId);
		if (toolbar == null) return missingId(rootView, childId);

		return new ConfirmDialogBinding(
			(ConstraintLayout) rootView,
			okButton,
			titleText,
			bodyText,
			toolbar
		);
	}

	/**
	 * Never returns normally; the NullPointerException message carries the name that
	 * getResourceName gives for the missing child, in package:type/entry form.
	 */
	private static ConfirmDialogBinding missingId(View rootView, int childId) {
		String missingId = rootView.getResources().getResourceName(childId);
		throw new NullPointerException("Missing required view with ID: " + missingId);
	}

	@Override
	public ConstraintLayout getRoot() {
		return root;
	}
}
