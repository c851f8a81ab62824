package at.talrerix.ts.features.libraries

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import labels.LabelStore

/**
 * The libraries screen. Only its injected label store is known; no route or menu opens it and
 * nothing says what it would show, so it has no view of its own.
 */
@AndroidEntryPoint
class LibrariesFragment : LibrariesFragmentBase() {

    @Inject
    lateinit var labels: LabelStore
}
