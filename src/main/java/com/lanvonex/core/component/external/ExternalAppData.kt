/*
 * Common sealed parent of the installed and not-installed app variants.
 */
package com.lanvonex.core.component.external

sealed class ExternalAppData
