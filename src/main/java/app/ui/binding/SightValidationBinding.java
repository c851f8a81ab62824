/*
 * Holds the views of a sight validation layout under a ConstraintLayout root: a logo, status and
 * message texts, an overlay, a close button, a nested content layout, a progress bar, a
 * SightValidationView and an arrow image. bind fetches the nine children by id in a fixed order
 * and throws through missingId at the first absent one, so the constructor is only reached when
 * every reference is non-null. Unlike most bindings here it has no toolbar field. It drives no
 * state of the progress bar or the validation view; callers do that through the public fields.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.SightValidationView;
import at.talrerix.ts.views.custom.TsImageButton;
import at.talrerix.ts.views.custom.TsImageView;
import at.talrerix.ts.views.custom.TsTextView;

public final class SightValidationBinding implements ViewBinding {

	private final ConstraintLayout root;
	public final TsImageView logoImage;
	public final TsTextView statusText;
	/**
	 * overlay is a plain View and is fetched without a cast.
	 */
	public final View overlay;
	/**
	 * closeButton is a TsImageButton and logoImage a TsImageView; each cast must match the class
	 * actually in the layout, or bind fails with ClassCastException.
	 */
	public final TsImageButton closeButton;
	public final ConstraintLayout contentLayout;
	public final TsTextView messageText;
	public final ProgressBar progressBar;
	public final SightValidationView validationView;
	public final ImageView arrowImage;

	private SightValidationBinding(
		ConstraintLayout root,
		TsImageView logoImage,
		TsTextView statusText,
		View overlay,
		TsImageButton closeButton,
		ConstraintLayout contentLayout,
		TsTextView messageText,
		ProgressBar progressBar,
		SightValidationView validationView,
		ImageView arrowImage
	) {
		this.root = root;
		this.logoImage = logoImage;
		this.statusText = statusText;
		this.overlay = overlay;
		this.closeButton = closeButton;
		this.contentLayout = contentLayout;
		this.messageText = messageText;
		this.progressBar = progressBar;
		this.validationView = validationView;
		this.arrowImage = arrowImage;
	}

	public static SightValidationBinding bind(View rootView) {
		// A missing logoImage is reported before any later view, even when several views are
		// absent.
		int childId = ResourceIds.resId2131296404; // logoImage
		TsImageView logoImage = (TsImageView) ViewBindings.findChildViewById(rootView, childId);
		if (logoImage == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131296407; // statusText
		TsTextView statusText = (TsTextView) ViewBindings.findChildViewById(rootView, childId);
		if (statusText == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131296539; // overlay
		View overlay = ViewBindings.findChildViewById(rootView, childId);
		if (overlay == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131296722; // closeButton
		TsImageButton closeButton = (TsImageButton) ViewBindings.findChildViewById(rootView, childId);
		if (closeButton == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131296723; // contentLayout
		ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, childId);
		if (contentLayout == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131296724; // messageText
		TsTextView messageText = (TsTextView) ViewBindings.findChildViewById(rootView, childId);
		if (messageText == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297070; // progressBar
		ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, childId);
		if (progressBar == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297161; // validationView
		// validationView must be a SightValidationView; the binding stores it without configuring
		// it.
		SightValidationView validationView = (SightValidationView) ViewBindings.findChildViewById(rootView, childId);
		if (validationView == null) return missingId(rootView, childId);

		childId = ResourceIds.resId2131297364; // arrowImage
		ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, childId);
		if (arrowImage == null) return missingId(rootView, childId);

		return new SightValidationBinding(
			(ConstraintLayout) rootView,
			logoImage,
			statusText,
			overlay,
			closeButton,
			contentLayout,
			messageText,
			progressBar,
			validationView,
			arrowImage
		);
	}

	/**
	 * Always throws; getResourceName converts childId to its resource name for the message, and
	 * itself throws Resources.NotFoundException if the id is unknown.
	 */
	private static SightValidationBinding missingId(View rootView, int childId) {
		String missingId = rootView.getResources().getResourceName(childId);
		throw new NullPointerException("Missing required view with ID: " + missingId);
	}

	@Override
	public ConstraintLayout getRoot() {
		return root;
	}
}
