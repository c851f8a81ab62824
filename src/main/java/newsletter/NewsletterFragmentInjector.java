package newsletter;

import app.newsletter.NewsletterDialogFragment;

/**
 * BaseDialogFragment casts its generated component to this type before injecting the newsletter
 * consent dialog.
 */
public interface NewsletterFragmentInjector {
    void injectNewsletterDialogFragment(NewsletterDialogFragment fragment);
}
