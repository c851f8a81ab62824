/*
 * Describes one snackbar to show: its kind, an optional click action, and flags for hiding on
 * swipe, hiding on action, hiding by itself and long duration. Equality, hashing and text form
 * cover all six constructor values, compared field by field.
 */
package at.talrerix.ts.data.models.ui.snackbar

class SnackBarModel(
    val snackBarType: SnackBarType,
    val actionOnClick: (() -> Unit)? = null,
    val hideOnSwipe: Boolean = false,
    val hideOnAction: Boolean = false,
    val autoHide: Boolean = false,
    val longDuration: Boolean = false
)
{
    /**
     * Two models are equal only if every field matches; the action lambdas are compared with their
     * own equals, so two separately created lambdas with the same body count as different.
     */
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is SnackBarModel) return false

        if (snackBarType != other.snackBarType) return false
        if (actionOnClick != other.actionOnClick) return false
        if (hideOnSwipe != other.hideOnSwipe) return false
        if (hideOnAction != other.hideOnAction) return false
        if (autoHide != other.autoHide) return false
        return longDuration == other.longDuration
    }

    override fun hashCode(): Int
    {
        var result = snackBarType.hashCode()
        // A null action adds 0 before the next multiply by 31, so a model without an action hashes
        // the same each time.
        result = 31 * result + (actionOnClick?.hashCode() ?: 0)
        result = 31 * result + hideOnSwipe.hashCode()
        result = 31 * result + hideOnAction.hashCode()
        result = 31 * result + autoHide.hashCode()
        result = 31 * result + longDuration.hashCode()
        return result
    }


    override fun toString(): String
    {
        return "SnackBarModel(snackBarType=$snackBarType, actionOnClick=$actionOnClick, hideOnSwipe=$hideOnSwipe, hideOnAction=$hideOnAction, autoHide=$autoHide, longDuration=$longDuration)"
    }
}
