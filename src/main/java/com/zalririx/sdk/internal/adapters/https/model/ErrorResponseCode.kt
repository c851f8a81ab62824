/*
 * The values are Int compile-time constants, so each use inlines the number itself. A few names
 * share one value, so a matched code alone cannot tell those names apart.
 */
package com.zalririx.sdk.internal.adapters.https.model

/**
 * Codes returned on error responses from the server.
 */
object ErrorResponseCode {
    const val INSOLVENT_USER = 67207172

    const val BLOCKED_USER = 67207173

    const val PASS_IS_ALREADY_ACTIVE_ON_ANOTHER_DEVICE = 67207180

    const val PASS_CANNOT_BE_CREATED = 67207181

    const val USER_HAS_ACTIVE_TRACKER = 67371521

    const val PATH_DOES_NOT_EXIST = 50397184
    const val TOKEN_VALIDITY_EXCEEDED = 17072129

    /**
     * Same value as ENTITY_ALREADY_EXISTS, so in a when over codes only the first of the two
     * branches would ever match.
     */
    const val ORIGINAL_COMMUNITY_ALREADY_EXIST = 33619968

    const val PAYMENT_METHOD_NOT_FOUND = 50561031

    const val PASS_ALREADY_EXISTS = 67207186

    const val COMMUNITY_NOT_ALLOWED = 67240448

    const val PAYMENT_METHOD_USED_FOR_UNSETTLED_TRANSACTIONS = 67371524

    const val TRACKING_TOKEN_DOES_NOT_MATCH_TRACKER = 67207185

    const val USER_HAS_FULL_PASS = 67240450

    const val USER_ROLE_NOT_ENABLED = 17072130

    const val USER_AGE_MISMATCH = 67240449

    const val USER_INFO_REQUIRED = 67174656

    const val ZONE_NOT_FOUND = 50561028

    const val PROMO_CODE_REJECTED = 262657

    const val PERSONAL_INFO_ERROR = 17105409

    // Error code related to the payment method used for the transaction.
    const val PAYMENT_METHOD_REJECTED = 67240704

    const val CODE_TRACKER_NOT_ACTIVE = 67207169

    const val TOO_MANY_OTPS_REQUESTED = 196865

    const val PERSONAL_DETAILS_NOT_MATCH_CARD_DATA = 67207179

    const val PROMO_CODE_INVALID_IN_CONTEXT = 67240195

    const val PROMO_CODE_ALREADY_USED = 67240197

    const val PROMO_CODE_NOT_VALID_IN_COMMUNITY = 67240196

    const val PROMO_CODE_ONLY_ONCE_PER_ACCOUNT = 67240194

    const val EXTERNAL_AUTHENTICATION_FAILED = 67240960

    const val UNPROCESSABLE_WORKFLOW = 67239936

    const val PROMO_CODE_DOES_NOT_EXIST = 67240193

    const val SERVICE_UNAVAILABLE = 1073741824

    const val USER_CREATION_LIMIT_EXCEEDED_ERROR = 117538817

    const val LESS_RECENT_VERSION_OF_GTCS = 67207177

    const val LESS_RECENT_VERSION_OF_PP = 67207178

    const val USER_NO_PHONE_NUMBER = 67241217

    const val SMS_PROVIDER_REJECTED_NUMBER = 67241218

    /**
     * Equals ORIGINAL_COMMUNITY_ALREADY_EXIST, so a code of 33619968 maps to both names.
     */
    const val ENTITY_ALREADY_EXISTS = 33619968
    const val WILL_NOT_EXIST = 50462976
    /**
     * DOES_NOT_EXIST and JOURNEY_NOT_YET_AVAILABLE both hold 50462720, while WILL_NOT_EXIST is a
     * separate value.
     */
    const val DOES_NOT_EXIST = 50462720

    /**
     * Shares its value with DOES_NOT_EXIST, so the code alone cannot tell this case from that one.
     */
    const val JOURNEY_NOT_YET_AVAILABLE = 50462720
}
