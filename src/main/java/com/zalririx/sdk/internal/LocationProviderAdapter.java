package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.LocationProvider;

public final class LocationProviderAdapter extends SerializableEnumSerializer<LocationProvider> {
   public static final LocationProviderAdapter instance = new LocationProviderAdapter();

   private LocationProviderAdapter() {
      // UNKNOWN is passed on its own as the second argument, next to all the constants.
      super(LocationProvider.values(), LocationProvider.UNKNOWN);
   }
}
