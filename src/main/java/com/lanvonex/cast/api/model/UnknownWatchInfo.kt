/*
 * Singleton watch info carrying only the Unknown stream type and no other fields.
 */
package com.lanvonex.cast.api.model

object UnknownWatchInfo : CastWatchInfo(CastStreamType.Unknown)
