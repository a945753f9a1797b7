package com.lanvonex.android.coremodule.util

/** The app environment AppModule.getEnvironment provides; DEFAULT is the only one it names. */
enum class Environment {
    DEFAULT
}
