/*
 * Plain holder of a name, image URL and role, all nullable.
 */
package com.lanvonex.core.model.programinfo

data class Person(
    val name: String?,
    val imageUrl: String?,
    val role: String?
)
