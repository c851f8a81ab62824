/*
 * Supplies a Kotlin Function1 by taking a MutableSharedFlow from flushResultsProvider and passing
 * it to SdkModule.flusher. get() resolves the flow on every call and then goes through the static
 * provideApiClient, which callers can also use directly with an already-typed flow.
 */
package com.zalririx.sdk.internal;

  /**
   * Prepares {@link kotlin.jvm.functions.Function1} from {@link kotlinx.coroutines.flow.MutableSharedFlow}.
   */
  public final class ApiClientFactory implements dagger.internal.Factory {
	  private final SdkModule module;

	  private final javax.inject.Provider flushResultsProvider;

	  public ApiClientFactory(SdkModule module, javax.inject.Provider flushResultsProvider) {
	    this.module = module;
	    this.flushResultsProvider = flushResultsProvider;
	  }

	  @Override
	  public kotlin.jvm.functions.Function1 get() {
	    return provideApiClient(module, (kotlinx.coroutines.flow.MutableSharedFlow) flushResultsProvider.get());
	  }

	  public static kotlin.jvm.functions.Function1 provideApiClient(
	      SdkModule module, kotlinx.coroutines.flow.MutableSharedFlow element) {
	    // checkNotNullFromProvides throws NullPointerException when flusher returns null, so a
	    // null Function1 is never handed out.
	    return dagger.internal.Preconditions.checkNotNullFromProvides(
	    		module.flusher(element));
	  }

	  public static ApiClientFactory create(
	      SdkModule module, javax.inject.Provider flushResultsProvider) {
	    return new ApiClientFactory(module, flushResultsProvider);
	  }
	}
