package app.filters

import Q.E0_2
import Q.x_2

/** Holds the registered sets of [DrawModel]; the default value is null. */
val filterSets: E0_2<Set<DrawModel>?> = x_2.f { null }
