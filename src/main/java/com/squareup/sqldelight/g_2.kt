/*
 * Declares a class that only holds an e_2.a_2 transaction privately.
 */
package com.squareup.sqldelight

internal class g_2<R>(private val transaction: e_2.a_2,)
