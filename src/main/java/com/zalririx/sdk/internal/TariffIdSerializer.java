/*
 * Singleton that passes the TariffIdRest companion serializer to DelegatingSerializer. The private
 * constructor leaves INSTANCE as its only instance.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.pass.tariff.TariffIdRest;

/**
 * Serializes {@link TariffIdRest} values.
 */
public final class TariffIdSerializer extends DelegatingSerializer {

	public static final TariffIdSerializer INSTANCE = new TariffIdSerializer();

	private TariffIdSerializer() {
		super(TariffIdRest.Companion.serializer());
	}

}
