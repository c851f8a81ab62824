/*
 * Generic pass metadata: id, name, offered classes and a validity-end flag.
 */
package com.zalririx.sdk.api.domains.pass

interface GenericPassMeta : PassMeta {
    fun id(): String
    fun displayName(): String
    fun hasFirstClass(): Boolean
    fun hasSecondClass(): Boolean
    fun hasValidTo(): Boolean
}
