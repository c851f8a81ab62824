package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.User;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserFactory implements k6.f_2<User> {
  private final SdkModule sdkModule;

  private final l6.a_2<UserApi> userApiProvider;

  private final l6.a_2<UatTokenStorage> tokenStorageProvider;

  private final l6.a_2<SubscriptionFilter> subscriptionFilterProvider;

  private final l6.a_2<StationProvider> stationProviderProvider;

  public UserFactory(SdkModule sdkModule, l6.a_2<UserApi> userApiProvider,
      l6.a_2<UatTokenStorage> tokenStorageProvider,
      l6.a_2<SubscriptionFilter> subscriptionFilterProvider,
      l6.a_2<StationProvider> stationProviderProvider) {
    this.sdkModule = sdkModule;
    this.userApiProvider = userApiProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.subscriptionFilterProvider = subscriptionFilterProvider;
    this.stationProviderProvider = stationProviderProvider;
  }

  @Override
  public User get() {
    // All four dependencies are read on every call, and the factory keeps nothing between calls.
    return provideUser(sdkModule, userApiProvider.get(), tokenStorageProvider.get(), subscriptionFilterProvider.get(), stationProviderProvider.get());
  }

  public static User provideUser(SdkModule instance, UserApi userApi,
      UatTokenStorage tokenStorage, SubscriptionFilter subscriptionFilter,
      StationProvider stationProvider) {
    // The result passes through k6.e_2.c before it is returned.
    return k6.e_2.c(instance.createUser(userApi, tokenStorage, subscriptionFilter, stationProvider));
  }

  public static UserFactory create(SdkModule sdkModule, l6.a_2<UserApi> userApiProvider,
      l6.a_2<UatTokenStorage> tokenStorageProvider,
      l6.a_2<SubscriptionFilter> subscriptionFilterProvider,
      l6.a_2<StationProvider> stationProviderProvider) {
    return new UserFactory(sdkModule, userApiProvider, tokenStorageProvider, subscriptionFilterProvider, stationProviderProvider);
  }
}
