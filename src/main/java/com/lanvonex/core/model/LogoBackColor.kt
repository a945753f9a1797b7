package com.lanvonex.core.model

/**
 * Background of a channel or brand logo; color is the path segment of the logo URL.
 */
enum class LogoBackColor(val color: String) {
    BLACK("black"),
    WHITE("white")
}
