/*
 * Serializable user feedback that maps the JSON keys "correct" and "comment" onto fields, which
 * the UserFeedback accessors return unchanged.
 */
package com.zalririx.sdk.api.domains.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserFeedbackRest(

    @SerialName("correct")
    val correct: Boolean,

    @SerialName("comment")
    val comment: String?
): UserFeedback {

    override fun comment(): String? {
        return comment
    }

    override fun correct(): Boolean {
        return correct
    }

}
