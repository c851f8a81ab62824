/*
 * Builds an OpenIdConnectService from a Retrofit instance through SdkModule.stsService.
 * SessionFactory takes this service type from its openIdConnectServiceProvider.
 */
package com.zalririx.sdk.internal;

import retrofit2.Retrofit;

public final class ServiceFactory implements dagger.internal.Factory {
	  private final SdkModule module;

	  private final javax.inject.Provider retrofitProvider;

	  public ServiceFactory(SdkModule module, javax.inject.Provider retrofitProvider) {
	    this.module = module;
	    this.retrofitProvider = retrofitProvider;
	  }

	  public static ServiceFactory create(
	      SdkModule module, javax.inject.Provider retrofitProvider) {
	    return new ServiceFactory(module, retrofitProvider);
	  }

	  @Override
	  public OpenIdConnectService get() {
	    return provideService(module, (Retrofit) retrofitProvider.get());
	  }

	  public static OpenIdConnectService provideService(
	      SdkModule module, Retrofit retrofit) {
	    // A null from stsService throws NullPointerException here.
	    return dagger.internal.Preconditions.checkNotNullFromProvides(module.stsService(retrofit));
	  }
	}
