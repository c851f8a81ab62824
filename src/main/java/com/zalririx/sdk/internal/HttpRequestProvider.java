package com.zalririx.sdk.internal;

public final class HttpRequestProvider implements InjectionSupport.Provider {
  private final SdkSource component;

  private final InjectionProviders.Supplier callbackProvider;

  private final InjectionProviders.Supplier paramsProvider;

  public HttpRequestProvider(
      SdkSource component,
      InjectionProviders.Supplier callbackProvider,
      InjectionProviders.Supplier paramsProvider) {
    this.component = component;
    this.callbackProvider = callbackProvider;
    this.paramsProvider = paramsProvider;
  }

  /**
   * Both suppliers are read again on every call and never stored. A supplier yielding the wrong
   * type throws ClassCastException at its cast.
   */
  @Override
  public CompatibilityService get() {
    return createRequest(
        component,
        (HttpCallbackRegistrar) callbackProvider.get(),
        (PositionStatus.PositionStatusCallback) paramsProvider.get());
  }

  /**
   * The callback and params go straight to createInfoService, and its result passes through
   * ParameterMapper.map.
   */
  public static CompatibilityService createRequest(final SdkSource component, final HttpCallbackRegistrar callback, final PositionStatus.PositionStatusCallback params) {
    return InjectionSupport.ParameterMapper.map(component.createInfoService(callback, params));
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static HttpRequestProvider create(
      SdkSource component,
      InjectionProviders.Supplier callbackProvider,
      InjectionProviders.Supplier paramsProvider) {
    return new HttpRequestProvider(component, callbackProvider, paramsProvider);
  }
}
