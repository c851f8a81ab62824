package newsletter;

import app.newsletter.TermsAndConditionsDialog;

/**
 * BaseDialogFragment casts its generated component to this type before injecting the terms
 * dialog.
 */
public interface NewsletterSheetInjector {
    void injectTermsAndConditionsDialog(TermsAndConditionsDialog dialog);
}
