/*
 * Each of the three dispatcher methods forwards to the matching DispatcherProvider.DefaultImpls
 * static method, passing this. The interface's default dispatcher choices are therefore used
 * unchanged.
 */
package com.zalririx.sdk.internal;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Uses the default dispatchers defined by {@link DispatcherProvider}.
 */
public final class DefaultDurationProvider implements DispatcherProvider {
	@Override
	public CoroutineDispatcher defaultDispatcher() {
		return DispatcherProvider.DefaultImpls.defaultDispatcher(this);
	}

	@Override
	public CoroutineDispatcher ioDispatcher() {
		return DispatcherProvider.DefaultImpls.ioDispatcher(this);
	}

	@Override
	public CoroutineDispatcher mainDispatcher() {
		return DispatcherProvider.DefaultImpls.mainDispatcher(this);
	}
}
