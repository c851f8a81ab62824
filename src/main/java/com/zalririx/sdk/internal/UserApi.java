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

/**
 * Each request returns nothing and reports its outcome through the callback passed in.
 */
public interface UserApi extends PaymentApi {
   /**
    * Results for the requested Page arrive through a PagedHttpCallback instead of a plain
    * HttpCallback.
    */
   public void fetchPage(Page request, PagedHttpCallback callback);

   public void acceptGtcs(AcceptedGtcs gtcs, HttpCallback callback);

   public void acceptPrivacyPolicy(AcceptedPp acceptedPp, HttpCallback callback);

   public void redeemPromoCode(PromoCodeEntry request, HttpCallback callback);

   public void registerPushToken(PushToken registration, HttpCallback callback);

   public void createPass(PassRest pass, HttpCallback callback);

   public void updateNotificationSettings(NotificationSettingsImpl settings,
      HttpCallback callback);

   public void linkCommunity(OriginalCommunityId communityId,
      HttpCallback callback);

   public void updateUserDetails(UserDetailsImpl details, HttpCallback callback);

   /**
    * This is the only call here that takes an HttpCallbackNullable.
    */
   public void updateUserValue(String serial, HttpCallbackNullable callback);

   public void deleteUser(HttpCallback callback);

   public void refreshUser(HttpCallback callback);
}
