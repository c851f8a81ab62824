/*
 * Declares the main, IO and default coroutine dispatchers. DefaultImpls supplies static versions
 * that return Dispatchers.Main, Dispatchers.IO and Dispatchers.Default from kotlinx.coroutines.
 */
package com.zalririx.sdk.internal;

public interface DispatcherProvider {
   public kotlinx.coroutines.CoroutineDispatcher mainDispatcher();

   public kotlinx.coroutines.CoroutineDispatcher ioDispatcher();

   public kotlinx.coroutines.CoroutineDispatcher defaultDispatcher();

   // Default implementations of the interface methods
   public abstract static class DefaultImpls {
      public static kotlinx.coroutines.CoroutineDispatcher mainDispatcher(DispatcherProvider $this) {
         // Dispatchers.getMain fails at use when no main-dispatcher implementation is available,
         // as in plain JVM tests.
         return kotlinx.coroutines.Dispatchers.getMain();
      }

      public static kotlinx.coroutines.CoroutineDispatcher ioDispatcher(DispatcherProvider $this) {
         return kotlinx.coroutines.Dispatchers.getIO();
      }

      public static kotlinx.coroutines.CoroutineDispatcher defaultDispatcher(DispatcherProvider $this) {
         return kotlinx.coroutines.Dispatchers.getDefault();
      }
   }
}
