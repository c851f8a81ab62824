package com.zalririx.sdk.internal;

import androidx.work.G_2;
import dependency.ParameterMapper;
import javax.inject.Provider;
import provider.ValueProvider;

/**
 * Provider for {@link TrackerDurationService}.
 */
public final class WorkerProvider implements Provider {
  private final SdkModule module;
  private final ValueProvider workerParametersProvider;

  public WorkerProvider(SdkModule sdkModule, ValueProvider valueProvider) {
    module = sdkModule;
    workerParametersProvider = valueProvider;
  }

  public static WorkerProvider create(SdkModule sdkModule, ValueProvider valueProvider) {
    return new WorkerProvider(sdkModule, valueProvider);
  }

  /**
   * The G_2 value is taken from its provider on every call and passed straight to the module.
   */
  @Override public TrackerDurationService get() {
    return provide(module, (G_2) workerParametersProvider.get());
  }

  /**
   * Provides a non-nullable instance of {@linkplain TrackerDurationService}.
   *
   * @return A generated non-nullable instance of {@link TrackerDurationService}.
   */
  public static TrackerDurationService provide(SdkModule sdkModule, G_2 work) {
    // The TrackerDurationService comes from createCustomerCareHttpAdapter and passes through
    // checkNotNull.
    return ParameterMapper.checkNotNull(sdkModule.createCustomerCareHttpAdapter(work));
  }
}
