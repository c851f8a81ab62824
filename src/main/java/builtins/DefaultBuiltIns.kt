/*
 * Subclasses h_2 with a lazily created shared Instance; the flag chooses whether construction
 * calls f(false).
 */
package builtins

import F7.f_2
import M6.h_2

class DefaultBuiltIns(createBuiltInsModule: Boolean = true) : h_2(f_2("DefaultBuiltIns")) {
    companion object {
        val Instance: DefaultBuiltIns by lazy { DefaultBuiltIns() }
    }

    init {
        if (createBuiltInsModule) {
            f(false)
        }
    }
}
