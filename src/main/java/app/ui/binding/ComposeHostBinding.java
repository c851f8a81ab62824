/*
 * Wraps a ComposeView as a ViewBinding with no child lookups; bind rejects a null view with a
 * NullPointerException and casts anything else, so a view of another class throws
 * ClassCastException.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeHostBinding implements ViewBinding {
 @NonNull
 private final ComposeView rootView;

 private ComposeHostBinding(@NonNull ComposeView rootView) {
  this.rootView = rootView;
 }

 @NonNull
 public ComposeView getRoot() {
  return rootView;
 }

 @NonNull
 public static ComposeHostBinding bind(@NonNull View view) {
  if (view == null) {
   throw new NullPointerException("rootView");
  }
  return new ComposeHostBinding((ComposeView) view);
 }
}
