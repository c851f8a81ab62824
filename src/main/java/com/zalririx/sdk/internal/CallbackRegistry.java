package com.zalririx.sdk.internal;

public interface CallbackRegistry {
   /**
    * Callbacks can only be added here; the interface has no removal method.
    */
   public void register(kotlin.jvm.functions.Function0 callback);
}
