/*
 * Singleton that hands PaymentProfileRest's generated serializer to DelegatingSerializer; the
 * private constructor keeps INSTANCE as the only instance.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileRest;

public final class PaymentProfileSerializer extends DelegatingSerializer {
  public static final PaymentProfileSerializer INSTANCE = new PaymentProfileSerializer();

  private PaymentProfileSerializer() {
    super(PaymentProfileRest.Companion.serializer());
  }
}
