package com.zalririx.sdk.internal;

import functions.PositionStatusCallback;

public abstract interface SessionDatabase
  extends com.squareup.sqldelight.e_2
{
  public abstract void deleteById(String sessionId);
  
  /**
   * Both values are strings, so a swap compiles; the session id goes first.
   */
  public abstract void insertPair(String sessionId, String data3);
  
  public abstract com.squareup.sqldelight.a_2 selectAll();
  
  public abstract com.squareup.sqldelight.a_2 selectLatest();
  
  public abstract com.squareup.sqldelight.a_2 selectPending();
  
  public abstract void transaction(boolean paramBoolean, PositionStatusCallback body);
  
  /**
   * Returns Object, so callers cast the result.
   */
  public abstract Object transactionWithResult(boolean paramBoolean, PositionStatusCallback bodyWithReturn);
}
