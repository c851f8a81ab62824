/*
 * Binds a settings form under a ConstraintLayout root: a save button, an enabled check box, a
 * separator, a detailsLayout, label and value texts, an avatar image and a toolbar. bind looks up
 * the eight children in that order and sends the first missing id to missingId, which throws.
 * Otherwise it casts the root and constructs the binding. The binding holds references only and
 * neither reads nor writes the check box state.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsCheckBox;
import at.talrerix.ts.views.custom.TsTextView;
import at.talrerix.ts.views.custom.TsToolbar;

public final class SettingsFormBinding implements ViewBinding {

	/**
	 * root is private so only getRoot exposes it; it is the same object that was passed to bind.
	 */
	private final ConstraintLayout root;
	public final TsButton saveButton;
	public final TsCheckBox enabledCheckBox;
	public final View separator;
	public final ConstraintLayout detailsLayout;
	public final TsTextView labelText;
	public final ImageView avatarImage;
	public final TsTextView valueText;
	public final TsToolbar toolbar;

	private SettingsFormBinding(
		ConstraintLayout root,
		TsButton saveButton,
		TsCheckBox enabledCheckBox,
		View separator,
		ConstraintLayout detailsLayout,
		TsTextView labelText,
		ImageView avatarImage,
		TsTextView valueText,
		TsToolbar toolbar
	) {
		this.root = root;
		this.saveButton = saveButton;
		this.enabledCheckBox = enabledCheckBox;
		this.separator = separator;
		this.detailsLayout = detailsLayout;
		this.labelText = labelText;
		this.avatarImage = avatarImage;
		this.valueText = valueText;
		this.toolbar = toolbar;
	}

	public static SettingsFormBinding bind(View rootView) {
		// saveButton is looked up with the same constant that ButtonsDialogBinding uses for
		// cancelButton, so both bindings depend on that one id.
		int childId = ResourceIds.resId2131296543; // saveButton
		TsButton saveButton = (TsButton) ViewBindings.findChildViewById(rootView, childId);
		if (saveButton == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297191; // enabledCheckBox
		// A TsCheckBox is required under this id; a view of a different class there fails with
		// ClassCastException before the null check.
		TsCheckBox enabledCheckBox = (TsCheckBox) ViewBindings.findChildViewById(rootView, childId);
		if (enabledCheckBox == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297192; // separator
		// separator takes no cast because its field is a plain View.
		View separator = ViewBindings.findChildViewById(rootView, childId);
		if (separator == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297193; // detailsLayout
		ConstraintLayout detailsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, childId);
		if (detailsLayout == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297230; // labelText
		TsTextView labelText = (TsTextView) ViewBindings.findChildViewById(rootView, childId);
		if (labelText == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297231; // avatarImage
		ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, childId);
		if (avatarImage == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297232; // valueText
		TsTextView valueText = (TsTextView) ViewBindings.findChildViewById(rootView, childId);
		if (valueText == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297387; // toolbar
		TsToolbar toolbar = (TsToolbar) ViewBindings.findChildViewById(rootView, childId);
		if (toolbar == null) return missingId(rootView, childId);

		return new SettingsFormBinding(
			(ConstraintLayout) rootView,
			saveButton,
			enabledCheckBox,
			separator,
			detailsLayout,
			labelText,
			avatarImage,
			valueText,
			toolbar
		);
	}

	/**
	 * Always throws and never returns; the message carries the resource name of the absent child,
	 * and the return type only serves bind's return statements.
	 */
	private static SettingsFormBinding missingId(View rootView, int childId) {
		String missingId = rootView.getResources().getResourceName(childId);
		throw new NullPointerException("Missing required view with ID: " + missingId);
	}

	@Override
	public ConstraintLayout getRoot() {
		return root;
	}
}
