package com.lanvonex.ssomanager.model

/**
 * Sign-in result that carries a saved e-mail and password (Google One Tap password credential).
 */
class CredentialsResult(val email: String, val password: String) : AuthResult()
