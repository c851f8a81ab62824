/*
 * Supplies UserApi by passing the Retrofit from retrofitProvider to
 * SdkModule.createUserHttpAdapter through the static provideUserApi; create() forwards to the
 * constructor.
 */
package com.zalririx.sdk.internal;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserApiFactory implements dagger.internal.Provider<UserApi> {
  private final SdkModule sdkModule;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public UserApiFactory(SdkModule sdkModule, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.sdkModule = sdkModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideUserApi(sdkModule, retrofitProvider.get());
  }

  public static UserApi provideUserApi(SdkModule instance, Retrofit retrofit) {
    // A null adapter from the module makes checkNotNullFromProvides throw a NullPointerException;
    // otherwise it is returned typed as UserApi.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createUserHttpAdapter(retrofit));
  }

  public static UserApiFactory create(SdkModule sdkModule, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new UserApiFactory(sdkModule, retrofitProvider);
  }
}
