package com.lanvonex.core.model.watchintent

/**
 * Watch-intent result that carries a ValidationResult as its payload.
 */
data class ValidationError(val validationResult: ValidationResult) : WatchIntentResult()
