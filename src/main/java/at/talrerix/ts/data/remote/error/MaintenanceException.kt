/*
 * Raised for HTTP status codes 501 through 510; carries no cause.
 */
package at.talrerix.ts.data.remote.error

class MaintenanceException : Exception()
