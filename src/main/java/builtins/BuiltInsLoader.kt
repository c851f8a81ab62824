/*
 * Declares a factory for package fragment providers whose implementation is found at runtime
 * through ServiceLoader and exposed as the companion's loader. Callers read loader, then call
 * createPackageFragmentProvider.
 */
package builtins

import F7.n_2
import P6.H_2
import P6.M_2
import R6.a_2
import R6.b_2
import R6.c_2
import java.util.ServiceLoader

interface BuiltInsLoader {
    companion object {
        // The implementation is looked up once through ServiceLoader.
        val loader: BuiltInsLoader by lazy(LazyThreadSafetyMode.PUBLICATION) {
            // The interface's own class loader is searched, not the thread's context loader.
            // PUBLICATION mode lets concurrent first reads each run this block, but only one
            // result is kept.
            val implementations = ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)
            // Only the first provider found is used. With none, the throw leaves lazy
            // uninitialized, so the next read searches again.
            implementations.firstOrNull()
                ?: throw IllegalStateException(
                    "No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager"
                )
        }
    }

    fun createPackageFragmentProvider(
        storageManager: n_2,
        module: H_2,
        classDescriptorFactories: Iterable<b_2>,
        platformDependentDeclarationFilter: c_2,
        additionalClassPartsProvider: a_2,
        isFallback: Boolean
    ): M_2
}
