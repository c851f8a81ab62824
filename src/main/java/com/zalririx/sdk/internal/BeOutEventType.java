package com.zalririx.sdk.internal;

/**
 * Be-Out sub-service events.
 */
public enum BeOutEventType {
  /**
   * Event sent when push is received
   */
  beOutPushReceived(),
  /**
   * Event sent when poll is received
   */
  beOutPollReceived(),
  /**
   * Be-Out scheduled event
   */
  beOutScheduled(),
  /**
   * Be-Out performed event
   */
  beOutPerformed(),
  /**
   * Be-Out aborted event
   */
  beOutAborted(),
  /**
   * Be-Out diagnostic event
   */
  beOutDiagnostics();

  /**
   * Built once from values() in declaration order, so reordering constants changes this order and
   * every ordinal.
   */
  private static final kotlin.enums.EnumEntries ALL_VALUES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
