/*
 * Callback-based fetching of Tariff data: a page of tariffs, a single tariff by TariffId, or a
 * page tied to a CommunityId.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Page;
import com.zalririx.sdk.api.domains.pass.tariff.Tariff;
import com.zalririx.sdk.api.domains.pass.tariff.TariffId;
import com.zalririx.sdk.api.services.tracking.domain.CommunityId;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback;

public interface PageApi {
	void fetchPage(Page page, PagedHttpCallback<Tariff> callback);
	void fetchTariff(TariffId tariffId, HttpCallback<Tariff> callback);
	/**
	 * Takes a CommunityId before the Page and reports through the same PagedHttpCallback type as
	 * fetchPage.
	 */
	void fetchCommunityPage(CommunityId communityId, Page page, PagedHttpCallback<Tariff> callback);
}
