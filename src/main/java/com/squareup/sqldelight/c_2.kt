/*
 * Wraps an optional value in a Throwable whose value Java reads through a().
 */
package com.squareup.sqldelight

internal class c_2(@get:JvmName("a") val value: Any? = null) : Throwable()
