package com.zalririx.sdk.internal;

import functions.PositionStatusCallback;

public abstract interface TrackingDatabase
  extends com.squareup.sqldelight.e_2
{
  public abstract void deleteByKey(String key1);
  
  public abstract com.squareup.sqldelight.a_2 selectAll();
  
  public abstract com.squareup.sqldelight.a_2 selectByIdAndTime(String customerId, long expiryTime);
  
  public abstract com.squareup.sqldelight.a_2 selectByKey(String key1);
  
  public abstract com.squareup.sqldelight.a_2 selectPending();
  
  /**
   * Type, key and data are all strings, so a swap compiles; keep this order.
   */
  public abstract void insertRecord(String dataType, String key, String data);
  
  /**
   * Time comes first and key second, the reverse of the id-then-time order in selectByIdAndTime.
   */
  public abstract void updateTime(long lastUpdateTime, String key);
  
  public abstract void transaction(boolean noEnclosing, PositionStatusCallback body);
  
  public abstract Object transactionWithResult(boolean noEnclosing, PositionStatusCallback bodyWithReturn);
}
