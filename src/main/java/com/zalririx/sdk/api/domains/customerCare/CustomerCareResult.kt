package com.zalririx.sdk.api.domains.customerCare

/** A @CustomerCareResult is the result of a customer care submission. */
sealed class CustomerCareResult {
  /** The request was created successfully. */
  object Success : CustomerCareResult()

  /**
   * The request was not created as an error in the API occurred.
   *
   * @param errorCode The code of the error.
   * @param errorMessage The message of the error.
   */
  class ApiError(val errorCode: Int, val errorMessage: String?) : CustomerCareResult()
}
