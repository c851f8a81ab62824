package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Page;
import com.zalririx.sdk.api.domains.user.AcceptedGtcs;
import com.zalririx.sdk.api.domains.user.AcceptedPp;
import com.zalririx.sdk.api.domains.user.PromoCodeEntry;
import com.zalririx.sdk.api.domains.user.PushToken;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable;
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback;
import com.zalririx.sdk.internal.adapters.json.pass.PassRest;
import com.zalririx.sdk.internal.domains.user.NotificationSettingsImpl;
import com.zalririx.sdk.internal.domains.user.OriginalCommunityId;
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl;
import okhttp3.ResponseBody;

/**
 * Declares the user-side HTTP calls, each taking its input and reporting asynchronously through a
 * callback typed by the response. Several calls get back the same model type they send, as with
 * AcceptedGtcs, PromoCodeEntry, PassRest and UserDetailsImpl. Passes are listed page by page
 * through PagedHttpCallback, and the interface also inherits PaymentApi.
 */
public interface UserApi extends PaymentApi {
   public void fetchPage(Page request, PagedHttpCallback<PassRest> callback);

   public void acceptGtcs(AcceptedGtcs gtcs, HttpCallback<AcceptedGtcs> callback);

   public void acceptPrivacyPolicy(AcceptedPp acceptedPp, HttpCallback<AcceptedPp> callback);

   public void redeemPromoCode(PromoCodeEntry request, HttpCallback<PromoCodeEntry> callback);

   /**
    * Push-token registration answers with a raw okhttp ResponseBody rather than a parsed model.
    */
   public void registerPushToken(PushToken registration, HttpCallback<ResponseBody> callback);

   public void createPass(PassRest pass, HttpCallback<PassRest> callback);

   public void updateNotificationSettings(NotificationSettingsImpl settings,
      HttpCallback<NotificationSettingsImpl> callback);

   public void linkCommunity(OriginalCommunityId communityId,
      HttpCallback<OriginalCommunityId> callback);

   public void updateUserDetails(UserDetailsImpl details, HttpCallback<UserDetailsImpl> callback);

   /**
    * Takes a bare String and reports through HttpCallbackNullable, the only call here with that
    * callback type; it also answers with a raw ResponseBody.
    */
   public void updateUserValue(String serial, HttpCallbackNullable<ResponseBody> callback);

   public void fetchNotificationSettings(HttpCallback<NotificationSettingsImpl> callback);

   public void refreshUser(HttpCallback<UserDetailsImpl> callback);
}
