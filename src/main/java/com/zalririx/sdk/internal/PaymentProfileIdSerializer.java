/*
 * Singleton that passes PaymentProfileIdRest's generated serializer to DelegatingSerializer; the
 * private constructor keeps INSTANCE as the only instance.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.user.payment.PaymentProfileIdRest;

public final class PaymentProfileIdSerializer extends DelegatingSerializer {
  public static final PaymentProfileIdSerializer INSTANCE = new PaymentProfileIdSerializer();

  private PaymentProfileIdSerializer() {
    super(PaymentProfileIdRest.Companion.serializer());
  }
}
