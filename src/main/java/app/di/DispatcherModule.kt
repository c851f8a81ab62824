package app.di

import b8.J_2
import b8.e0_2

class DispatcherModule {
    fun provideDispatcher(): J_2 {
        return e0_2.b()
    }
}
