/*
 * Lists the four kinds of snackbar that a SnackBarModel carries in snackBarType.
 */
package at.talrerix.ts.data.models.ui.snackbar

enum class SnackBarType
{
    FORCE_UPDATE,
    LOGOUT,
    LOGIN,
    SESSION_TIMEOUT,
}
