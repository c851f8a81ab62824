package com.zalririx.sdk.internal;

import kotlin.jvm.functions.Function1;

public abstract interface TrackingDatabase
  extends com.squareup.sqldelight.Transacter
{
  public abstract void deleteByKey(String key1);
  
  public abstract com.squareup.sqldelight.Query selectAll();
  
  public abstract com.squareup.sqldelight.Query selectByIdAndTime(String customerId, long expiryTime);
  
  public abstract com.squareup.sqldelight.Query selectByKey(String key1);
  
  public abstract com.squareup.sqldelight.Query selectPending();
  
  /**
   * Type, key and data are all strings, so a swap compiles; keep this order.
   */
  public abstract void insertRecord(String dataType, String key, String data);
  
  /**
   * Time comes first and key second, the reverse of the id-then-time order in selectByIdAndTime.
   */
  public abstract void updateTime(long lastUpdateTime, String key);
  
  
}
