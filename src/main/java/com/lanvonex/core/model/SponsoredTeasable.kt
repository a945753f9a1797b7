package com.lanvonex.core.model

import java.io.Serializable

/**
 * The sponsored ad of a hub page (key "ad"). None of its fields are read.
 */
class SponsoredTeasable : Serializable
