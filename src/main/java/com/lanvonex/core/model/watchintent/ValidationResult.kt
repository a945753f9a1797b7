package com.lanvonex.core.model.watchintent

/**
 * Sealed base type for validation outcomes, so a when over its subtypes can be exhaustive.
 */
sealed class ValidationResult
