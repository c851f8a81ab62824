/*
 * Produces a TransitDataProviderImpl by passing a PageApi and a CommunityPagesApi to
 * SdkModule.transitProvider. get() casts the two provider values in that order, and the static
 * provideStateMachine rejects a null result with NullPointerException.
 */
package com.zalririx.sdk.internal;

public final class StateMachineFactory implements dagger.internal.Factory {
	  private final SdkModule module;

	  /**
	   * Must yield a PageApi, whose fetchPage, fetchTariff and fetchCommunityPage report through
	   * callbacks.
	   */
	  private final javax.inject.Provider pageApiProvider;

	  private final javax.inject.Provider communityPagesApiProvider;

	  public StateMachineFactory(
	      SdkModule module,
	      javax.inject.Provider pageApiProvider,
	      javax.inject.Provider communityPagesApiProvider) {
	    this.module = module;
	    this.pageApiProvider = pageApiProvider;
	    this.communityPagesApiProvider = communityPagesApiProvider;
	  }

	  /**
	   * Shorthand for the constructor.
	   */
	  public static StateMachineFactory create(
	      SdkModule module,
	      javax.inject.Provider pageApiProvider,
	      javax.inject.Provider communityPagesApiProvider) {
	    return new StateMachineFactory(module, pageApiProvider, communityPagesApiProvider);
	  }

	  @Override
	  public TransitDataProviderImpl get() {
	    return provideStateMachine(module, (PageApi) pageApiProvider.get(), (CommunityPagesApi) communityPagesApiProvider.get());
	  }

	  public static TransitDataProviderImpl provideStateMachine(
	      SdkModule module, PageApi api, CommunityPagesApi communityPagesApi) {
	    return dagger.internal.Preconditions.checkNotNullFromProvides(
	    		module.transitProvider(api, communityPagesApi));
	  }
	}
