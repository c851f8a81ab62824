package com.zalririx.sdk.internal;

public final class StateMachineFactory implements di.Provider {
	  private final SdkSource module;

	  private final inject.Provider pageApiProvider;

	  private final inject.Provider communityPagesApiProvider;

	  public StateMachineFactory(
	      SdkSource module,
	      inject.Provider pageApiProvider,
	      inject.Provider communityPagesApiProvider) {
	    this.module = module;
	    this.pageApiProvider = pageApiProvider;
	    this.communityPagesApiProvider = communityPagesApiProvider;
	  }

	  public static StateMachineFactory create(
	      SdkSource module,
	      inject.Provider pageApiProvider,
	      inject.Provider communityPagesApiProvider) {
	    return new StateMachineFactory(module, pageApiProvider, communityPagesApiProvider);
	  }

	  @Override
	  public TransitDataProviderImpl get() {
	    // pageApiProvider must yield a PageApi and communityPagesApiProvider a CommunityPagesApi.
	    // The providers run in that order.
	    return provideStateMachine(module, (PageApi) pageApiProvider.get(), (CommunityPagesApi) communityPagesApiProvider.get());
	  }

	  /**
	   * Builds the TransitDataProviderImpl through transitProvider, with nothing cached at this
	   * level.
	   */
	  public static TransitDataProviderImpl provideStateMachine(
	      SdkSource module, PageApi api, CommunityPagesApi communityPagesApi) {
	    return di.ParameterMapper.checkNotNull(
	    		module.transitProvider(api, communityPagesApi));
	  }
	}
