/*
 * Abstract factory base whose static provideQualified builds an HttpRequester from Retrofit via
 * SdkModule.qualifiedAdapter and rejects null; subclasses supply get().
 */
package com.zalririx.sdk.internal;

import retrofit2.Retrofit;

public abstract class QualifiedProviderBase implements dagger.internal.Factory {
	public static HttpRequester provideQualified(
		      SdkModule module, Retrofit retrofit) {
		    return dagger.internal.Preconditions.checkNotNullFromProvides(module.qualifiedAdapter(retrofit));
		  }

	@Override
	public abstract Object get();
}
