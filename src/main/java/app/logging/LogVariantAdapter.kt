package app.logging

import app.base.DefaultBrandConfig
import app.provider.VariantProvider

/**
 * Adapter for [VariantProvider]
 */
class LogVariantAdapter(
    private val variant: DefaultBrandConfig
) : VariantProvider
