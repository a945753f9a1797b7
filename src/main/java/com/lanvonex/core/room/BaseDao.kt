/*
 * Declares the bulk and single insert operations that every concrete DAO provides.
 */
package com.lanvonex.core.room

abstract class BaseDao<T> {
    abstract fun insertAll(items: List<T>): Array<Long>

    abstract fun insert(items: T)
}
