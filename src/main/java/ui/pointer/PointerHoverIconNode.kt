package ui.pointer

import androidx.compose.ui.platform.LocalPointerIconService
import modifier.Modifier
import node.CompositionLocalConsumerModifierNode
import node.PointerInputModifierNode
import node.TraversableNode
import node.TraverseDescendantsAction
import node.currentValueOf
import node.traverseAncestors
import node.traverseDescendants

/**
 * Sets the pointer icon while hovered. Nested hovered nodes share one icon, and an ancestor with
 * overrideDescendants wins over its hovered descendants.
 */
class PointerHoverIconNode(
    icon: PointerIcon,
    overrideDescendants: Boolean
) : Modifier.Node(), TraversableNode, PointerInputModifierNode, CompositionLocalConsumerModifierNode {

    /**
     * Set only by Main-pass Enter and cleared by Exit, cancel or detach. Every icon decision reads
     * it.
     */
    private var hovering = false
    private val traceName = "androidx.compose.ui.input.pointer.PointerHoverIcon"

    /**
     * A change takes effect at once only while hovered; otherwise it waits for the next Enter.
     */
    var icon: PointerIcon? = icon
        set(value) {
            if (field != value) {
                field = value
                if (hovering) {
                    updateHoverIcon()
                }
            }
        }

    /**
     * Turning this on takes the icon now. Turning it off hands the icon to a hovered descendant,
     * if one exists.
     */
    var overrideDescendants: Boolean = overrideDescendants
        set(value) {
            if (field != value) {
                field = value
                if (value) {
                    if (hovering) {
                        applyIcon()
                    }
                } else if (hovering) {
                    restoreAncestorIcon()
                }
            }
        }

    /**
     * Clears the pointer icon by setting it to null.
     */
    private fun clearPointerIcon() {
        iconSetter?.setPointerIcon(null)
    }

    /**
     * Sets the pointer icon to the icon of the outermost hovered ancestor that overrides
     * its descendants, or to this node's icon if there is none.
     */
    private fun applyIcon() {
        val ancestor = findNearestHoverAncestor()
        val icon = ancestor?.icon ?: icon
        iconSetter?.setPointerIcon(icon)
    }

    /**
     * Lets the nearest hovered ancestor (or an outer *overriding* hovered ancestor) set the
     * pointer icon, or clears the icon if no ancestor is hovered.
     */
    private fun updateIconFromAncestor() {
        var hoverAncestor: PointerHoverIconNode? = null
        // The first hovered ancestor met is kept unless a later hovered one overrides descendants.
        traverseAncestors { ancestor ->
            if (hoverAncestor == null && ancestor.hovering ||
                hoverAncestor != null && ancestor.overrideDescendants && ancestor.hovering
            ) {
                hoverAncestor = ancestor
            }
            true // traverse the full depth in case an override exists
        }
        // With no hovered ancestor left, the icon is cleared to null.
        hoverAncestor?.applyIcon()
            ?: clearPointerIcon()
    }

    // Gives the icon back to a hovered descendant unless this node overrides its descendants.
    private fun restoreAncestorIcon() {
        if (!hovering) return

        val iconParent = if (overrideDescendants) {
            this
        } else {
            // Falls back to this node when no hovered descendant is found.
            findAncestorOverride() ?: this
        }
        iconParent.applyIcon()
    }

    /**
     * Applies the icon, unless this node doesn't override its descendants and a hovered
     * descendant already provides the [PointerIcon].
     */
    private fun updateHoverIcon() {
        var shouldApply = true
        if (!overrideDescendants) {
            // Without an override, a hovered descendant keeps priority, so this node leaves the
            // icon alone.
            traverseDescendants {
                if (it.hovering) {
                    shouldApply = false
                    TraverseDescendantsAction.CancelTraversal
                } else {
                    TraverseDescendantsAction.ContinueTraversal
                }
            }
        }
        if (shouldApply) {
            applyIcon()
        }
    }

    // Finds a hovered descendant, without looking inside the subtree of an overriding one.
    private fun findAncestorOverride(): PointerHoverIconNode? {
        var ancestor: PointerHoverIconNode? = null
        traverseDescendants {
            if (it.hovering) {
                ancestor = it
                if (it.overrideDescendants) {
                    // A hovered overriding node keeps its subtree, so nothing below it is picked.
                    // The last match in traversal order is returned.
                    TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                } else {
                    TraverseDescendantsAction.ContinueTraversal
                }
            } else {
                TraverseDescendantsAction.ContinueTraversal
            }
        }
        return ancestor
    }

    private fun findNearestHoverAncestor(): PointerHoverIconNode? {
        var ancestor: PointerHoverIconNode? = null
        // Keeps the last overriding hovered ancestor, not the first one met.
        traverseAncestors {
            if (it.overrideDescendants && it.hovering) {
                ancestor = it
            }
            // We need to go all the way to the top in case a nested override exists
            true
        }
        return ancestor
    }

    /**
     * Current pointer icon service, if any.
     */
    private val iconSetter: PointerIconSetter?
        get() = currentValueOf(LocalPointerIconService)

    private fun onPointerEnter() {
        hovering = true
        updateHoverIcon()
    }

    private fun onPointerExit() {
        // Guards against a second exit from detach or cancel after a real Exit.
        if (hovering) {
            hovering = false
            // onDetach calls this before super.onDetach, so ancestors can still take over the
            // icon.
            if (isAttached) {
                updateIconFromAncestor()
            }
        }
    }

    override fun onDetach() {
        onPointerExit()
        super.onDetach()
    }

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: Long) {
        // Events arrive in several passes; reacting only to Main handles each Enter or Exit once.
        if (pass == PointerEventPass.Main) {
            if (pointerEvent.type == PointerEventType.Enter) {
                onPointerEnter()
            } else if (pointerEvent.type == PointerEventType.Exit) {
                onPointerExit()
            }
        }
    }

    /**
     * Traversal only visits nodes with this same key, so the traversal lambdas see only
     * PointerHoverIconNode.
     */
    override val traverseKey: String
        get() = traceName

    /**
     * A cancelled gesture is treated like the pointer leaving.
     */
    override fun onCancelPointerInput() {
        onPointerExit()
    }
}
