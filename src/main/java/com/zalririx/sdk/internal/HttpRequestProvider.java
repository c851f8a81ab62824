/*
 * Dagger factory that builds a CompatibilityService. get pulls a callback registrar and a Kotlin
 * Function1 from two providers, then passes both to SdkModule.createInfoService.
 */
package com.zalririx.sdk.internal;

public final class HttpRequestProvider implements dagger.internal.Factory {
  private final SdkModule component;

  private final javax.inject.Provider callbackProvider;

  private final javax.inject.Provider paramsProvider;

  public HttpRequestProvider(
      SdkModule component,
      javax.inject.Provider callbackProvider,
      javax.inject.Provider paramsProvider) {
    this.component = component;
    this.callbackProvider = callbackProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public CompatibilityService get() {
    // The providers are raw, so these casts throw ClassCastException if a provider yields another
    // type. Nothing is cached, so both providers are queried again on every call.
    return createRequest(
        component,
        (HttpCallbackRegistrar) callbackProvider.get(),
        (kotlin.jvm.functions.Function1) paramsProvider.get());
  }

  public static CompatibilityService createRequest(final SdkModule component, final HttpCallbackRegistrar callback, final kotlin.jvm.functions.Function1 params) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.createInfoService(callback, params));
  }

  public static HttpRequestProvider create(
      SdkModule component,
      javax.inject.Provider callbackProvider,
      javax.inject.Provider paramsProvider) {
    return new HttpRequestProvider(component, callbackProvider, paramsProvider);
  }
}
