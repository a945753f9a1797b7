package app.base.lifecycle

import app.base.PlayerLifecycleListener

/**
 * A lifecycle listener that keeps the default behaviour for every callback
 */
open class ActivityLifecycleAdapter : PlayerLifecycleListener
