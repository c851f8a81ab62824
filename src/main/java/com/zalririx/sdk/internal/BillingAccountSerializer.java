/*
 * Exposes one shared instance whose DelegatingSerializer base receives
 * BillingAccountRest.Companion.serializer(); the private constructor blocks further instances.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.user.payment.BillingAccountRest;

public final class BillingAccountSerializer extends DelegatingSerializer<BillingAccountRest> {
   public static final BillingAccountSerializer instance = new BillingAccountSerializer();

   private BillingAccountSerializer() {
      super(BillingAccountRest.Companion.serializer());
   }
}
