/*
 * SQLDelight Transacter for session rows that pair a session id with a data string. Rows are
 * inserted and deleted by id, and read back as Query objects for all, latest or pending entries.
 * transaction groups calls, and transactionWithResult also returns the block's value.
 */
package com.zalririx.sdk.internal;

import kotlin.jvm.functions.Function1;

public abstract interface SessionDatabase
  extends com.squareup.sqldelight.Transacter
{
  public abstract void deleteById(String sessionId);
  
  public abstract void insertPair(String sessionId, String data3);
  
  public abstract com.squareup.sqldelight.Query selectAll();
  
  public abstract com.squareup.sqldelight.Query selectLatest();
  
  public abstract com.squareup.sqldelight.Query selectPending();
  
  public abstract void transaction(boolean paramBoolean, kotlin.jvm.functions.Function1<? super com.squareup.sqldelight.TransactionWithoutReturn, kotlin.Unit> body);
  
  public abstract <R> R transactionWithResult(boolean paramBoolean, kotlin.jvm.functions.Function1<? super com.squareup.sqldelight.TransactionWithReturn<R>, ? extends R> bodyWithReturn);
}
