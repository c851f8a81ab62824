/*
 * Raised for a 422 whose error body resolves to code 40105.
 */
package at.talrerix.ts.data.remote.error

class UserAddedCardInvalidException : Exception()
