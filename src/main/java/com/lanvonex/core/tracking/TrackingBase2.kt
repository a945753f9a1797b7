package com.lanvonex.core.tracking

/**
 * Empty abstract base that declares no members.
 */
abstract class TrackingBase2
