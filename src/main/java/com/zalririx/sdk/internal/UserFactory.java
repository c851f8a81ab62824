/*
 * Supplies the User service, built by SdkModule.createUser from a UserApi, an
 * AuthorizationTokenBroadcaster, a SubscriptionFilter and a StationProvider. get() resolves the
 * four providers and hands them to the static provideUser. create() makes the factory from the
 * same providers.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.User;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserFactory implements dagger.internal.Provider<User> {
  private final SdkModule sdkModule;

  private final javax.inject.Provider<UserApi> userApiProvider;

  private final javax.inject.Provider<AuthorizationTokenBroadcaster> tokenStorageProvider;

  private final javax.inject.Provider<SubscriptionFilter> subscriptionFilterProvider;

  private final javax.inject.Provider<StationProvider> stationProviderProvider;

  // Only stores the providers; none of them is called until get().
  public UserFactory(SdkModule sdkModule, javax.inject.Provider<UserApi> userApiProvider,
      javax.inject.Provider<AuthorizationTokenBroadcaster> tokenStorageProvider,
      javax.inject.Provider<SubscriptionFilter> subscriptionFilterProvider,
      javax.inject.Provider<StationProvider> stationProviderProvider) {
    this.sdkModule = sdkModule;
    this.userApiProvider = userApiProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.subscriptionFilterProvider = subscriptionFilterProvider;
    this.stationProviderProvider = stationProviderProvider;
  }

  @Override
  public User get() {
    // All four providers are queried on every call in argument order, and createUser runs again
    // each time; this class keeps no User.
    return provideUser(sdkModule, userApiProvider.get(), tokenStorageProvider.get(), subscriptionFilterProvider.get(), stationProviderProvider.get());
  }

  // Can be called without a factory when the four values are at hand; a null from createUser makes
  // checkNotNullFromProvides throw a NullPointerException.
  public static User provideUser(SdkModule instance, UserApi userApi,
      AuthorizationTokenBroadcaster tokenStorage, SubscriptionFilter subscriptionFilter,
      StationProvider stationProvider) {
    // The result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createUser(userApi, tokenStorage, subscriptionFilter, stationProvider));
  }

  public static UserFactory create(SdkModule sdkModule, javax.inject.Provider<UserApi> userApiProvider,
      javax.inject.Provider<AuthorizationTokenBroadcaster> tokenStorageProvider,
      javax.inject.Provider<SubscriptionFilter> subscriptionFilterProvider,
      javax.inject.Provider<StationProvider> stationProviderProvider) {
    return new UserFactory(sdkModule, userApiProvider, tokenStorageProvider, subscriptionFilterProvider, stationProviderProvider);
  }
}
