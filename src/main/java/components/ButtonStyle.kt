/*
 * Selects whether AppButton renders the filled or the outlined variant.
 */
package components

enum class ButtonStyle {
  NORMAL,
  OUTLINE
}
