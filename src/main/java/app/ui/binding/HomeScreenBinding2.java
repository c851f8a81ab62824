/*
 * Gives typed access to the views of a screen layout whose root is a ConstraintLayout. The static
 * bind method looks up each required child by its id in a fixed order, stops at the first one that
 * is missing and throws a NullPointerException naming that id; otherwise it passes every view to
 * the private constructor. The constructor stores each view once under its own name and again
 * under a second field name, so many views can be reached through two fields that always refer to
 * the same object. getRoot hands back the view that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import at.talrerix.ts.views.custom.Footer;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsTextView;
import at.talrerix.ts.views.custom.TsToolbar;
import at.talrerix.ts.views.custom.UserAccountButton;

import com.google.android.material.tabs.TabLayout;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and set
 * once, so a binding keeps the views it found at bind time even if the hierarchy changes later.
 */
public final class HomeScreenBinding2 implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Also reachable as accountBackgroundGradient; both fields hold this one ImageView, so a change
   * made through either name reaches the same view.
   */
  @NonNull
  public final ImageView imgBackground;

  /**
   * One of the fields with no second name, together with contentContainer, heroContainer, footer,
   * toolbar, contentContainerCustomer, noInternetConnection and tvCustomerTextNumberRegion.
   */
  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ScrollView contentContainer;

  /**
   * Also reachable as accountButton; both fields refer to this one button.
   */
  @NonNull
  public final UserAccountButton accountTop;

  /**
   * Also reachable as profileButton; both fields refer to this one button.
   */
  @NonNull
  public final UserAccountButton profileTop;

  @NonNull
  public final LinearLayout heroContainer;

  /**
   * Also reachable as userGreetingContainer; both fields refer to this one layout.
   */
  @NonNull
  public final ConstraintLayout heroSection;

  /**
   * Also reachable as callButton; both fields refer to this one button.
   */
  @NonNull
  public final UserAccountButton buttonCustomerData;

  /**
   * Also reachable as discountPreviewTabLayout; both fields refer to this one TabLayout.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Also reachable as favoritesButton; both fields refer to this one button.
   */
  @NonNull
  public final UserAccountButton buttonLogoutTop;

  @NonNull
  public final Footer footer;

  /**
   * Also reachable as bannerImage; both fields refer to this one ImageView.
   */
  @NonNull
  public final ImageView imgHeroBanner;

  /**
   * Also reachable as ticketsButton; both fields refer to this one button.
   */
  @NonNull
  public final UserAccountButton buttonTickets;

  /**
   * Also reachable as bookingButton; both fields refer to this one button.
   */
  @NonNull
  public final UserAccountButton buttonBooking;

  /**
   * Also reachable as helpButton; both fields refer to this one button.
   */
  @NonNull
  public final UserAccountButton buttonHelp;

  /**
   * Also reachable as loginButton; both fields refer to this one TsButton.
   */
  @NonNull
  public final TsButton buttonSearchTitle;

  /**
   * Also reachable as loginContainer; both fields refer to this one layout.
   */
  @NonNull
  public final ConstraintLayout layoutHelpButtons;

  /**
   * Also reachable as feedbackButton; both fields refer to this one button.
   */
  @NonNull
  public final UserAccountButton buttonFeedbacks;

  /**
   * Also reachable as timetableButton; both fields refer to this one button.
   */
  @NonNull
  public final UserAccountButton buttonTimetable;

  /**
   * Also reachable as newsButton; both fields refer to this one button.
   */
  @NonNull
  public final UserAccountButton buttonNews;

  /**
   * Also reachable as contactButton; both fields refer to this one button.
   */
  @NonNull
  public final UserAccountButton buttonContact;

  /**
   * Also reachable as languageButton; both fields refer to this one button.
   */
  @NonNull
  public final UserAccountButton buttonAppLanguage;

  /**
   * Also reachable as profileDiscountCardViewPager; both fields refer to this one ViewPager2.
   */
  @NonNull
  public final ViewPager2 continueViewPager;

  /**
   * Also reachable as registerButton; both fields refer to this one TsButton.
   */
  @NonNull
  public final TsButton btnContinueOffer;

  /**
   * Also reachable as settingsSectionSpace; both fields refer to this one Space.
   */
  @NonNull
  public final Space space2;

  /**
   * Also reachable as titleText; both fields refer to this one text view.
   */
  @NonNull
  public final TsTextView tvCustomerTitle;

  /**
   * Also reachable as logoutButton; both fields refer to this one button.
   */
  @NonNull
  public final UserAccountButton buttonTravelName;

  /**
   * Also reachable as settingsButton; both fields refer to this one button.
   */
  @NonNull
  public final UserAccountButton buttonCustomerPhoneNumber;

  @NonNull
  public final TsToolbar toolbar;

  @NonNull
  public final LinearLayout contentContainerCustomer;

  @NonNull
  public final ConstraintLayout noInternetConnection;

  /**
   * Also reachable as captionText; both fields refer to this one text view.
   */
  @NonNull
  public final TsTextView tvCustomerLoggedInInformation;

  @NonNull
  public final TsTextView tvCustomerTextNumberRegion;

  /**
   * Also reachable as chatButton; both fields refer to this one button.
   */
  @NonNull
  public final UserAccountButton buttonCustomerEmail;

  // The fields below are the same views under the names AccountFragment reads; each one is
  // assigned from the field named in its comment, so both names always hold the same view.

  /**
   * Same view as {@link #layoutHelpButtons}.
   */
  @NonNull
  public final ConstraintLayout loginContainer;

  /**
   * Same view as {@link #heroSection}.
   */
  @NonNull
  public final ConstraintLayout userGreetingContainer;

  /**
   * Same view as {@link #imgBackground}.
   */
  @NonNull
  public final ImageView accountBackgroundGradient;

  /**
   * Same view as {@link #imgHeroBanner}.
   */
  @NonNull
  public final ImageView bannerImage;

  /**
   * Same view as {@link #buttonSearchTitle}.
   */
  @NonNull
  public final TsButton loginButton;

  /**
   * Same view as {@link #btnContinueOffer}.
   */
  @NonNull
  public final TsButton registerButton;

  /**
   * Same view as {@link #tvCustomerLoggedInInformation}.
   */
  @NonNull
  public final TsTextView captionText;

  /**
   * Same view as {@link #tvCustomerTitle}.
   */
  @NonNull
  public final TsTextView titleText;

  /**
   * Same view as {@link #space2}.
   */
  @NonNull
  public final Space settingsSectionSpace;

  /**
   * Same view as {@link #tabLayout}.
   */
  @NonNull
  public final TabLayout discountPreviewTabLayout;

  /**
   * Same view as {@link #continueViewPager}.
   */
  @NonNull
  public final ViewPager2 profileDiscountCardViewPager;

  /**
   * Same view as {@link #buttonBooking}.
   */
  @NonNull
  public final UserAccountButton bookingButton;

  /**
   * Same view as {@link #buttonHelp}.
   */
  @NonNull
  public final UserAccountButton helpButton;

  /**
   * Same view as {@link #buttonTickets}.
   */
  @NonNull
  public final UserAccountButton ticketsButton;

  /**
   * Same view as {@link #buttonFeedbacks}.
   */
  @NonNull
  public final UserAccountButton feedbackButton;

  /**
   * Same view as {@link #buttonTimetable}.
   */
  @NonNull
  public final UserAccountButton timetableButton;

  /**
   * Same view as {@link #buttonNews}.
   */
  @NonNull
  public final UserAccountButton newsButton;

  /**
   * Same view as {@link #buttonContact}.
   */
  @NonNull
  public final UserAccountButton contactButton;

  /**
   * Same view as {@link #buttonAppLanguage}.
   */
  @NonNull
  public final UserAccountButton languageButton;

  /**
   * Same view as {@link #buttonLogoutTop}.
   */
  @NonNull
  public final UserAccountButton favoritesButton;

  /**
   * Same view as {@link #accountTop}.
   */
  @NonNull
  public final UserAccountButton accountButton;

  /**
   * Same view as {@link #profileTop}.
   */
  @NonNull
  public final UserAccountButton profileButton;

  /**
   * Same view as {@link #buttonCustomerData}.
   */
  @NonNull
  public final UserAccountButton callButton;

  /**
   * Same view as {@link #buttonTravelName}.
   */
  @NonNull
  public final UserAccountButton logoutButton;

  /**
   * Same view as {@link #buttonCustomerPhoneNumber}.
   */
  @NonNull
  public final UserAccountButton settingsButton;

  /**
   * Same view as {@link #buttonCustomerEmail}.
   */
  @NonNull
  public final UserAccountButton chatButton;

  /**
   * Receives views that bind has already found to be non-null, so it does no checks of its own.
   * The alias fields take no parameters of their own and are filled from these same arguments.
   */
  private HomeScreenBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBackground,
      @NonNull ImageView imgLogo, @NonNull ScrollView contentContainer,
      @NonNull UserAccountButton accountTop, @NonNull UserAccountButton profileTop,
      @NonNull LinearLayout heroContainer, @NonNull ConstraintLayout heroSection,
      @NonNull UserAccountButton buttonCustomerData, @NonNull TabLayout tabLayout,
      @NonNull UserAccountButton buttonLogoutTop, @NonNull Footer footer,
      @NonNull ImageView imgHeroBanner, @NonNull UserAccountButton buttonTickets,
      @NonNull UserAccountButton buttonBooking, @NonNull UserAccountButton buttonHelp,
      @NonNull TsButton buttonSearchTitle, @NonNull ConstraintLayout layoutHelpButtons,
      @NonNull UserAccountButton buttonFeedbacks, @NonNull UserAccountButton buttonTimetable,
      @NonNull UserAccountButton buttonNews, @NonNull UserAccountButton buttonContact,
      @NonNull UserAccountButton buttonAppLanguage, @NonNull ViewPager2 continueViewPager,
      @NonNull TsButton btnContinueOffer, @NonNull Space space2,
      @NonNull TsTextView tvCustomerTitle, @NonNull UserAccountButton buttonTravelName,
      @NonNull UserAccountButton buttonCustomerPhoneNumber, @NonNull TsToolbar toolbar,
      @NonNull LinearLayout contentContainerCustomer,
      @NonNull ConstraintLayout noInternetConnection,
      @NonNull TsTextView tvCustomerLoggedInInformation,
      @NonNull TsTextView tvCustomerTextNumberRegion,
      @NonNull UserAccountButton buttonCustomerEmail) {
    // The first block stores each argument under its own name, in parameter order.
    this.rootView = rootView;
    this.imgBackground = imgBackground;
    this.imgLogo = imgLogo;
    this.contentContainer = contentContainer;
    this.accountTop = accountTop;
    this.profileTop = profileTop;
    this.heroContainer = heroContainer;
    this.heroSection = heroSection;
    this.buttonCustomerData = buttonCustomerData;
    this.tabLayout = tabLayout;
    this.buttonLogoutTop = buttonLogoutTop;
    this.footer = footer;
    this.imgHeroBanner = imgHeroBanner;
    this.buttonTickets = buttonTickets;
    this.buttonBooking = buttonBooking;
    this.buttonHelp = buttonHelp;
    this.buttonSearchTitle = buttonSearchTitle;
    this.layoutHelpButtons = layoutHelpButtons;
    this.buttonFeedbacks = buttonFeedbacks;
    this.buttonTimetable = buttonTimetable;
    this.buttonNews = buttonNews;
    this.buttonContact = buttonContact;
    this.buttonAppLanguage = buttonAppLanguage;
    this.continueViewPager = continueViewPager;
    this.btnContinueOffer = btnContinueOffer;
    this.space2 = space2;
    this.tvCustomerTitle = tvCustomerTitle;
    this.buttonTravelName = buttonTravelName;
    this.buttonCustomerPhoneNumber = buttonCustomerPhoneNumber;
    this.toolbar = toolbar;
    this.contentContainerCustomer = contentContainerCustomer;
    this.noInternetConnection = noInternetConnection;
    this.tvCustomerLoggedInInformation = tvCustomerLoggedInInformation;
    this.tvCustomerTextNumberRegion = tvCustomerTextNumberRegion;
    this.buttonCustomerEmail = buttonCustomerEmail;
    // From here on, each alias field receives the same object as its twin, not a copy. For
    // example, calling setVisibility(View.GONE) on loginContainer also hides layoutHelpButtons,
    // because both are one view. A new alias must be assigned here as well, since Java requires
    // every final field to be set in the constructor.
    this.loginContainer = layoutHelpButtons;
    this.userGreetingContainer = heroSection;
    this.accountBackgroundGradient = imgBackground;
    this.bannerImage = imgHeroBanner;
    this.loginButton = buttonSearchTitle;
    this.registerButton = btnContinueOffer;
    this.captionText = tvCustomerLoggedInInformation;
    this.titleText = tvCustomerTitle;
    this.settingsSectionSpace = space2;
    this.discountPreviewTabLayout = tabLayout;
    this.profileDiscountCardViewPager = continueViewPager;
    this.bookingButton = buttonBooking;
    this.helpButton = buttonHelp;
    this.ticketsButton = buttonTickets;
    this.feedbackButton = buttonFeedbacks;
    this.timetableButton = buttonTimetable;
    this.newsButton = buttonNews;
    this.contactButton = buttonContact;
    this.languageButton = buttonAppLanguage;
    this.favoritesButton = buttonLogoutTop;
    this.accountButton = accountTop;
    this.profileButton = profileTop;
    this.callButton = buttonCustomerData;
    this.logoutButton = buttonTravelName;
    this.settingsButton = buttonCustomerPhoneNumber;
    this.chatButton = buttonCustomerEmail;
  }

  /**
   * Returns the exact view passed to bind, so callers that inflated the layout themselves get
   * their own root back.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a binding only when every required child is found under view; it never returns null.
   */
  @NonNull
  public static HomeScreenBinding2 bind(@NonNull View view) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // This labeled block lets any failed lookup jump past the return to the error code after the
    // block. Because the block ends in a return, the code after it runs only through a break.
    missingId: {
      // id is overwritten before each lookup, so at a break it holds the id that failed. For
      // example, if imgBackground is found but imgLogo is not, id equals ResourceIds.imgLogo when
      // control leaves the block, and the message names that resource.
      id = at.talrerix.ticketing.ResourceIds.imgBackground;
      // findChildViewById yields null when nothing under view has this id. Its generic result is
      // cast to the declared type on assignment, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      ImageView imgBackground = ViewBindings.findChildViewById(view, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(view, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.contentContainer;
      ScrollView contentContainer = ViewBindings.findChildViewById(view, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.accountTop;
      UserAccountButton accountTop = ViewBindings.findChildViewById(view, id);
      if (accountTop == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.profileTop;
      UserAccountButton profileTop = ViewBindings.findChildViewById(view, id);
      if (profileTop == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.heroContainer;
      LinearLayout heroContainer = ViewBindings.findChildViewById(view, id);
      if (heroContainer == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.heroSection;
      ConstraintLayout heroSection = ViewBindings.findChildViewById(view, id);
      if (heroSection == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.buttonCustomerData;
      UserAccountButton buttonCustomerData = ViewBindings.findChildViewById(view, id);
      if (buttonCustomerData == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.buttonLogoutTop;
      UserAccountButton buttonLogoutTop = ViewBindings.findChildViewById(view, id);
      if (buttonLogoutTop == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.footer;
      Footer footer = ViewBindings.findChildViewById(view, id);
      if (footer == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.imgHeroBanner;
      ImageView imgHeroBanner = ViewBindings.findChildViewById(view, id);
      if (imgHeroBanner == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.buttonTickets;
      UserAccountButton buttonTickets = ViewBindings.findChildViewById(view, id);
      if (buttonTickets == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.buttonBooking;
      UserAccountButton buttonBooking = ViewBindings.findChildViewById(view, id);
      if (buttonBooking == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.buttonHelp;
      UserAccountButton buttonHelp = ViewBindings.findChildViewById(view, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.buttonSearchTitle;
      TsButton buttonSearchTitle = ViewBindings.findChildViewById(view, id);
      if (buttonSearchTitle == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.layoutHelpButtons;
      ConstraintLayout layoutHelpButtons = ViewBindings.findChildViewById(view, id);
      if (layoutHelpButtons == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.buttonFeedbacks;
      UserAccountButton buttonFeedbacks = ViewBindings.findChildViewById(view, id);
      if (buttonFeedbacks == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.buttonTimetable;
      UserAccountButton buttonTimetable = ViewBindings.findChildViewById(view, id);
      if (buttonTimetable == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.buttonNews;
      UserAccountButton buttonNews = ViewBindings.findChildViewById(view, id);
      if (buttonNews == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.buttonContact;
      UserAccountButton buttonContact = ViewBindings.findChildViewById(view, id);
      if (buttonContact == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.buttonAppLanguage;
      UserAccountButton buttonAppLanguage = ViewBindings.findChildViewById(view, id);
      if (buttonAppLanguage == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.continueViewPager;
      ViewPager2 continueViewPager = ViewBindings.findChildViewById(view, id);
      if (continueViewPager == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.btnContinueOffer;
      TsButton btnContinueOffer = ViewBindings.findChildViewById(view, id);
      if (btnContinueOffer == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.space2;
      Space space2 = ViewBindings.findChildViewById(view, id);
      if (space2 == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.tvCustomerTitle;
      TsTextView tvCustomerTitle = ViewBindings.findChildViewById(view, id);
      if (tvCustomerTitle == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.buttonTravelName;
      UserAccountButton buttonTravelName = ViewBindings.findChildViewById(view, id);
      if (buttonTravelName == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.buttonCustomerPhoneNumber;
      UserAccountButton buttonCustomerPhoneNumber = ViewBindings.findChildViewById(view, id);
      if (buttonCustomerPhoneNumber == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.toolbar;
      TsToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.contentContainerCustomer;
      LinearLayout contentContainerCustomer = ViewBindings.findChildViewById(view, id);
      if (contentContainerCustomer == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.noInternetConnection;
      ConstraintLayout noInternetConnection = ViewBindings.findChildViewById(view, id);
      if (noInternetConnection == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.tvCustomerLoggedInInformation;
      TsTextView tvCustomerLoggedInInformation = ViewBindings.findChildViewById(view, id);
      if (tvCustomerLoggedInInformation == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.tvCustomerTextNumberRegion;
      TsTextView tvCustomerTextNumberRegion = ViewBindings.findChildViewById(view, id);
      if (tvCustomerTextNumberRegion == null) {
        break missingId;
      }

      // This is the last lookup; control reaches the return below only when it and all earlier
      // lookups succeed.
      id = at.talrerix.ticketing.ResourceIds.buttonCustomerEmail;
      UserAccountButton buttonCustomerEmail = ViewBindings.findChildViewById(view, id);
      if (buttonCustomerEmail == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException, not with the missing-view error.
      return new HomeScreenBinding2((ConstraintLayout) view, imgBackground, imgLogo,
          contentContainer, accountTop, profileTop, heroContainer, heroSection,
          buttonCustomerData, tabLayout, buttonLogoutTop, footer, imgHeroBanner, buttonTickets,
          buttonBooking, buttonHelp, buttonSearchTitle, layoutHelpButtons, buttonFeedbacks,
          buttonTimetable, buttonNews, buttonContact, buttonAppLanguage, continueViewPager,
          btnContinueOffer, space2, tvCustomerTitle, buttonTravelName, buttonCustomerPhoneNumber,
          toolbar, contentContainerCustomer, noInternetConnection, tvCustomerLoggedInInformation,
          tvCustomerTextNumberRegion, buttonCustomerEmail);
    }
    // getResourceName turns the failed id into its full name, in the form package:type/entry,
    // which is appended to the message.
    String missingId = view.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field, since every field is
    // marked non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
