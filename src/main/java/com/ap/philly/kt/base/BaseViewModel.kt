/*
 * Shared base for view models, exposing empty and dataLoading flags that both start false.
 */
package com.ap.philly.kt.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

    val empty = MutableLiveData<Boolean>().apply { value = false }
    val dataLoading = MutableLiveData<Boolean>().apply { value = false }
}
