/*
 * Callback-based HTTP contract: results of a paged fetch or of a single endpoint request arrive
 * through callbacks typed by T.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Page;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback;

/**
 * Interface for performing HTTP requests.
 *
 */
public interface HttpRequester<T> {
  void fetchPage(Page page, PagedHttpCallback<T> callback);

  void sendRequest(String endpoint, HttpCallback<T> httpCallback);
}
