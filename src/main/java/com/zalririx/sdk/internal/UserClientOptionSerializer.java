/*
 * Singleton that passes the UserClientOptionRest companion serializer to DelegatingSerializer. The
 * private constructor makes INSTANCE its only instance.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.UserClientOptionRest;

/**
 * Serializes {@link UserClientOptionRest} values.
 */
public final class UserClientOptionSerializer extends DelegatingSerializer {

	public static final UserClientOptionSerializer INSTANCE = new UserClientOptionSerializer();

	private UserClientOptionSerializer() {
		super(UserClientOptionRest.Companion.serializer());
	}

}
