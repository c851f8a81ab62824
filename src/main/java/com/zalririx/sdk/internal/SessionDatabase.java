package com.zalririx.sdk.internal;

import kotlin.jvm.functions.Function1;

public abstract interface SessionDatabase
  extends com.squareup.sqldelight.Transacter
{
  public abstract void deleteById(String sessionId);
  
  /**
   * Both values are strings, so a swap compiles; the session id goes first.
   */
  public abstract void insertPair(String sessionId, String data3);
  
  public abstract com.squareup.sqldelight.Query selectAll();
  
  public abstract com.squareup.sqldelight.Query selectLatest();
  
  public abstract com.squareup.sqldelight.Query selectPending();
  
  
  /**
   * Returns Object, so callers cast the result.
   */
}
