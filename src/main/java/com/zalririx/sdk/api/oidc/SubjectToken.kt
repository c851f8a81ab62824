package com.zalririx.sdk.api.oidc

/**
 * This value transports the subject token about to be exchanged with an access token
 *
 * @param token the subject token value.
 *
 * @param tokenType the type of the subject token.
 * @param idPHint hint on the user's Identity Provider
 */
data class SubjectToken(
    val token: String,
    val tokenType: Type,
    val idPHint: IdPHint,
) {
    /**
     * The output contains the raw token value itself.
     */
    fun asDebugString(): String = "$tokenType='$token' from ${idPHint.value}"

    /**
     * rawValue is the token type URN; the two OTP types use a non-IETF namespace.
     */
    enum class Type(val rawValue: String) {
        ID_TOKEN("urn:ietf:params:oauth:token-type:id_token"),
        ACCESS_TOKEN("urn:ietf:params:oauth:token-type:access_token"),
        SMS_OTP_TOKEN("urn:zalririx:params:oauth:token-type:sms_otp_token"),
        EMAIL_OTP_TOKEN("urn:zalririx:params:oauth:token-type:email_otp_token"),
    }
}
