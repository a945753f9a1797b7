/*
 * Wraps an outcome as either Success holding a non-null value or Failure holding an exception;
 * both print with a Success or Error prefix.
 */
package com.lanvonex.core.util

/**
 * Holds either a successful value or an exception.
 */
sealed class Result<out T> {

    data class Success<out T : Any>(val data: T) : Result<T>()

    data class Failure(val exception: Exception) : Result<Nothing>() {
        override fun toString(): String = "Error(exception=$exception)"
    }

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success($data)"
            is Failure -> "Error($exception)"
        }
    }
}
