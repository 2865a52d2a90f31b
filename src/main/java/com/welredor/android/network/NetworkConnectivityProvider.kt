package com.welredor.android.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The device's connectivity: the current status first, then each change.
 */
class NetworkConnectivityProvider(context: Context) {
    enum class Status { CONNECTED, NOT_CONNECTED }

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val subject = BehaviorSubject.createDefault(currentStatus())

    val observable: Observable<Status> = subject.distinctUntilChanged()

    init {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = subject.onNext(Status.CONNECTED)
            override fun onLost(network: Network) = subject.onNext(currentStatus())
        })
    }

    @Suppress("DEPRECATION")
    private fun currentStatus(): Status =
        if (connectivityManager.activeNetworkInfo?.isConnected == true) Status.CONNECTED else Status.NOT_CONNECTED
}
