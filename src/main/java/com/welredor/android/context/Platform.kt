package com.welredor.android.context

enum class Platform { ANDROID, ANDROID_TV, FIRE_TV }
