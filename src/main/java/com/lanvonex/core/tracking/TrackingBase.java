/*
 * Abstract class with no members, so subclasses get only the type from it.
 */
package com.lanvonex.core.tracking;

public abstract class TrackingBase {
}
