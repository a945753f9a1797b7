/*
 * A single stateless SwipeDirection instance, so checks compare by identity.
 */
package com.lanvonex.mobile.views

object ShownState : SwipeDirection()
