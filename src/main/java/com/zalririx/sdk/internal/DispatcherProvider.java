package com.zalririx.sdk.internal;

public interface DispatcherProvider {
   public b8.J_2 mainDispatcher();

   public b8.J_2 ioDispatcher();

   public b8.J_2 defaultDispatcher();

   // Default implementations of the interface methods
   public abstract static class DispatcherProviders {
      /**
       * The $this argument is never read; each default returns a value from b8.e0_2 whatever the
       * implementation.
       */
      public static b8.J_2 mainDispatcher(DispatcherProvider $this) {
         return b8.e0_2.a();
      }

      public static b8.J_2 ioDispatcher(DispatcherProvider $this) {
         return b8.e0_2.b();
      }

      public static b8.J_2 defaultDispatcher(DispatcherProvider $this) {
         return b8.e0_2.c();
      }
   }
}
