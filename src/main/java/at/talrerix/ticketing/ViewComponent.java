package at.talrerix.ticketing;

import dagger.hilt.internal.GeneratedComponent;

import at.talrerix.ts.views.custom.ConnectionViewInjector;
import at.talrerix.ts.views.custom.FooterInjector;
import at.talrerix.ts.views.custom.GeneralInfoViewInjector;
import at.talrerix.ts.views.custom.InfoCardTitleViewInjector;
import at.talrerix.ts.views.custom.InfoCardTorreNorViewInjector;
import at.talrerix.ts.views.custom.MultiticketStripItemInjector;
import at.talrerix.ts.views.custom.MultiticketStripListViewInjector;
import at.talrerix.ts.views.custom.SightValidationViewInjector;
import at.talrerix.ts.views.custom.SjNotificationBarInjector;
import at.talrerix.ts.views.custom.TravellersViewInjector;
import at.talrerix.ts.views.custom.TsButtonInjector;
import at.talrerix.ts.views.custom.TsCalendarPageViewInjector;
import at.talrerix.ts.views.custom.TsCheckBoxInjector;
import at.talrerix.ts.views.custom.TsImageButtonInjector;
import at.talrerix.ts.views.custom.TsImageViewInjector;
import at.talrerix.ts.views.custom.TsTextInputLayoutInjector;
import at.talrerix.ts.views.custom.TsTextViewInjector;
import at.talrerix.ts.views.custom.TsToolbarInjector;
import at.talrerix.ts.views.custom.infocard.InfoCardPlatformViewInjector;
import at.talrerix.ts.views.custom.infocard.InfoCardTimeViewInjector;
import at.talrerix.ts.views.custom.infocard.InfocardLockedIndicatorInjector;
import at.talrerix.ts.views.custom.infocard.InfocardWarningIndicatorInjector;
import at.talrerix.ts.views.custom.slider.TsSlider_GeneratedInjector;
import at.talrerix.ts.views.custom.vehicle.VehiclesView_GeneratedInjector;
import at.talrerix.ts.views.custom.web.TsWebView_GeneratedInjector;
import at.talrerix.ts.views.custom.web.UrlCheckWebView_GeneratedInjector;

// Injectors of the app's custom views, together with the library entry points.
public abstract class ViewComponent implements ConnectionViewInjector,
    FooterInjector,
    GeneralInfoViewInjector,
    InfoCardTitleViewInjector,
    InfoCardTorreNorViewInjector,
    MultiticketStripListViewInjector,
    MultiticketStripItemInjector,
    SightValidationViewInjector,
    SjNotificationBarInjector,
    TravellersViewInjector,
    TsButtonInjector,
    TsCalendarPageViewInjector,
    TsCheckBoxInjector,
    TsImageButtonInjector,
    TsImageViewInjector,
    TsTextInputLayoutInjector,
    TsTextViewInjector,
    TsToolbarInjector,
    at.talrerix.ts.views.custom.himinfo.InfoCardHimViewInjector,
    InfoCardPlatformViewInjector,
    InfoCardTimeViewInjector,
    InfocardLockedIndicatorInjector,
    InfocardWarningIndicatorInjector,
    TsSlider_GeneratedInjector,
    VehiclesView_GeneratedInjector,
    TsWebView_GeneratedInjector,
    UrlCheckWebView_GeneratedInjector,
    dagger.hilt.android.components.ViewComponent,
    GeneratedComponent {
}
