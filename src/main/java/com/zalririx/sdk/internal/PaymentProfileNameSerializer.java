/*
 * Singleton that passes PaymentProfileNameRest's generated serializer to DelegatingSerializer; the
 * private constructor keeps INSTANCE as the only instance.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileNameRest;

public final class PaymentProfileNameSerializer extends DelegatingSerializer {
  public static final PaymentProfileNameSerializer INSTANCE = new PaymentProfileNameSerializer();

  private PaymentProfileNameSerializer() {
    super(PaymentProfileNameRest.Companion.serializer());
  }
}
