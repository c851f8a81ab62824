/*
 * Contract for a position tracking component. It can be started, refreshed and released, its
 * accuracy level can be set, and listeners for updates, provider output, status and resolvable
 * exceptions can be added and removed. PositionProviderException attaches a PositionProviderStatus
 * to a message and a cause, and PositionRequester uses it as its failure type.
 * PositionTrackerDefaults gives Java callers the default timeout of
 * startWithHighestAccuracyRequestedByListeners.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.StationLookupManagementError;
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener;
import com.zalririx.sdk.internal.domains.PositionProviderStatus;
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel;
import com.zalririx.sdk.internal.domains.events.PositionEvent;

public interface PositionTracker extends TrackingComponent {

   void start();

   void removeAllProviderListeners();

   void release();

   boolean isActive();

   boolean isAvailable();

   void startWithHighestAccuracyRequestedByListeners(long trackingRequestTimeout);

   void refresh();

   StationLookupManagementError resolveStationLookup(boolean requireConnectivity);

   void setAccuracyLevel(PositioningAccuracyLevel positioningAccuracyLevel);

   PositionProviderStrategy getUpdateListener();

   void addUpdateListener(PositionProviderStrategy strategy);

   void addStatusListener(PositionStatusListener listener);

   void addProviderListener(PositioningAccuracyProvider<PositionEvent> strategy);

   void removeProviderListener(PositioningAccuracyProvider<PositionEvent> listener);

   void addResolvableExceptionListener(PositionResolvableExceptionListener listener);

   void removeResolvableExceptionListener(PositionResolvableExceptionListener listener);

   /**
    * Message and cause are kept in fields of their own and returned by the overridden getters.
    * They therefore read back exactly what the constructor received, null included.
    */
   public static final class PositionProviderException extends Exception {

      private final String message;

      private final Throwable cause;

      private final PositionProviderStatus status;


      public final PositionProviderStatus getStatus() {
         return this.status;
      }

      @Override
      public Throwable getCause() {
         return this.cause;
      }

      @Override
      public String getMessage() {
         return this.message;
      }

      public PositionProviderException(String message, Throwable cause, PositionProviderStatus status) {
         super(message, cause);
         this.message = message;
         this.cause = cause;
         this.status = status;
      }
   }

   /**
    * Static helper that applies default arguments for callers that pass a bit mask instead of
    * every parameter.
    */
   abstract class PositionTrackerDefaults {

      // Bit 0 of the mask selects the default timeout of 0.
      public static void startWithHighestAccuracyRequestedByListeners$default(PositionTracker monitor, long trackingRequestTimeout, int mask, Object superMarker) {
         // A non-null superMarker marks a super call with defaults, which is rejected with
         // UnsupportedOperationException. Otherwise, mask 1 with timeout 5000 calls the tracker
         // with 0, while mask 0 passes 5000 through.
         if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startWithHighestAccuracyRequestedByListeners");
         } else {
            // Only the lowest bit is read, so higher bits have no effect.
            if ((mask & 1) != 0) {
               trackingRequestTimeout = 0L;
            }

            monitor.startWithHighestAccuracyRequestedByListeners(trackingRequestTimeout);
         }
      }
   }
}
