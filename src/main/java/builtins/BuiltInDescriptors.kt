/*
 * Reports whether a descriptor passes f_2.x and its c_2.k name lies in namesSet.
 */
package builtins

import P6.e_2
import s7.f_2
import w7.c_2

fun BuiltInNames.isBuiltInClassDescriptor(classDescriptor: e_2): Boolean =
    f_2.x(classDescriptor) &&
            namesSet.contains(c_2.k(classDescriptor)?.g())
