/*
 * Builds an AnonymousHttpAdapter from a Retrofit instance through SdkModule.anonymousAdapter.
 * get() casts the provider's value to Retrofit, so a provider yielding any other type fails there
 * with ClassCastException.
 */
package com.zalririx.sdk.internal;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements dagger.internal.Factory {
	  private final SdkModule module;

	  private final javax.inject.Provider retrofitProvider;

	  public ApiServiceFactory(SdkModule module, javax.inject.Provider retrofitProvider) {
	    this.module = module;
	    this.retrofitProvider = retrofitProvider;
	  }

	  @Override
	  public AnonymousHttpAdapter get() {
	    return provideApi(module, (Retrofit) retrofitProvider.get());
	  }

	  public static AnonymousHttpAdapter provideApi(SdkModule module, Retrofit retrofit) {
	    // Rejects a null adapter from the module with NullPointerException.
	    return dagger.internal.Preconditions.checkNotNullFromProvides(module.anonymousAdapter(retrofit));
	  }

	  public static ApiServiceFactory create(
	      SdkModule module, javax.inject.Provider retrofitProvider) {
	    return new ApiServiceFactory(module, retrofitProvider);
	  }
	}
