/*
 * Width mode handed to teaser holders; the grid adapter passes MATCH_PARENT.
 */
package com.lanvonex.mobile.hub.adapter

enum class ItemWidth { DEFAULT, MATCH_PARENT }
