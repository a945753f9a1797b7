package com.lanvonex.ssomanager.model

/**
 * Result of a successful sign-in with any SSO provider; the subclasses say what was obtained.
 */
abstract class AuthResult
