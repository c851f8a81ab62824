package com.zalririx.sdk.internal;

import arrow.core.Either;
import com.zalririx.sdk.api.domains.Page;
import com.zalririx.sdk.api.services.tracking.domain.TrackerId;
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback;

import kotlin.coroutines.Continuation;

public interface HttpCallbacks<T> {

	/**
	 * Request a URL.
	 *
	 * @param url      URL to request
	 * @param callback callback on success and failure
	 */
	public void requestUrl(String url, final HttpCallback<T> callback);

	/**
	 * Request the given page.
	 *
	 * @param page     page to request
	 * @param callback callback on success and failure
	 */
	public void requestPage(Page page, final PagedHttpCallback<T> callback);

	/**
	 * Unlike the two methods above, this one takes a Continuation rather than a callback and
	 * returns an Object.
	 */
	Object request(TrackerId trackerId, Continuation<? super Either<ErrorResponseImpl, T>> continuation);
}
