package com.lanvonex.ssomanager.model

/**
 * Sign-in result that carries the provider's access token (or Google ID token).
 */
class AccessTokenResult(val token: String) : AuthResult()
