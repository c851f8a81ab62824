/*
 * Hosts the splash screen: injects dependencies, draws edge to edge and shows an inflated
 * coordinator layout as its content.
 */
package at.talrerix.ts.features.splash

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.core.view.WindowCompat

import app.di.AppInjector
import app.ui.binding.CoordinatorFragmentBinding
import logging.AppLogger

@SuppressLint("CustomSplashScreen")
class SplashActivity : SplashBaseActivity() {

    private lateinit var viewBinding: CoordinatorFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so injected members exist before the base class or
        // restored fragments use them.
        AppInjector.injectDependencies(this)
        super.onCreate(savedInstanceState)
        AppLogger.info("onCreate")

        WindowCompat.setDecorFitsSystemWindows(window, false)

        viewBinding = CoordinatorFragmentBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
    }
}
