/*
 * Returns a MediatorLiveData that drops the source's first delivered value and forwards every
 * later one.
 */
package app.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

internal fun <T> LiveData<T>.skipInitialValue(): LiveData<T> {
    val result = MediatorLiveData<T>()
    var isFirst = true
    result.addSource(this) {
        if (isFirst) {
            isFirst = false
        } else {
            result.value = it
        }
    }
    return result
}
