/*
 * Holds one shared serializer object, instance, that hands
 * BillingAccountNameRest.Companion.serializer() to DelegatingSerializer; the private constructor
 * stops other instances.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.user.payment.BillingAccountNameRest;

public final class BillingAccountNameSerializer extends DelegatingSerializer<BillingAccountNameRest> {
   public static final BillingAccountNameSerializer instance = new BillingAccountNameSerializer();

   private BillingAccountNameSerializer() {
      super(BillingAccountNameRest.Companion.serializer());
   }
}
