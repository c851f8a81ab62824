/*
 * Contract for a mutable string id: getId reads it and setId replaces it.
 */
package com.zalririx.sdk.internal;

public interface IdentifiedValue {
    String getId();

    void setId(String str);
}
