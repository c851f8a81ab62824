package com.zalririx.sdk.internal;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserApiFactory implements k6.f_2<UserApi> {
  private final SdkModule sdkModule;

  private final l6.a_2<Retrofit> retrofitProvider;

  public UserApiFactory(SdkModule sdkModule, l6.a_2<Retrofit> retrofitProvider) {
    this.sdkModule = sdkModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    // The Retrofit is read from its provider on every call.
    return provideUserApi(sdkModule, retrofitProvider.get());
  }

  public static UserApi provideUserApi(SdkModule instance, Retrofit retrofit) {
    return k6.e_2.c(instance.createUserHttpAdapter(retrofit));
  }

  public static UserApiFactory create(SdkModule sdkModule, l6.a_2<Retrofit> retrofitProvider) {
    return new UserApiFactory(sdkModule, retrofitProvider);
  }
}
