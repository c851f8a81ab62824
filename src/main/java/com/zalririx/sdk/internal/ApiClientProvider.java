/*
 * Supplies the MutableSharedFlow returned by SdkModule.element(), the same type ApiClientFactory
 * casts its flushResultsProvider value to.
 */
package com.zalririx.sdk.internal;

public final class ApiClientProvider implements dagger.internal.Factory {
	  private final SdkModule module;

	  public ApiClientProvider(SdkModule module) {
	    this.module = module;
	  }

	  @Override
	  public kotlinx.coroutines.flow.MutableSharedFlow get() {
	    return provideApiClient(module);
	  }

	  public static ApiClientProvider create(SdkModule module) {
	    return new ApiClientProvider(module);
	  }

	  public static kotlinx.coroutines.flow.MutableSharedFlow provideApiClient(SdkModule module) {
	    // A null from element() becomes a NullPointerException here.
	    return dagger.internal.Preconditions.checkNotNullFromProvides(module.element());
	  }
	}
