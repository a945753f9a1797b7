/*
 * Wraps an editorial page teaser, passing its title and subtitle up to BottomSheetData.
 */
package com.lanvonex.core.model

import app.hub.teaser.model.EditorialPageTeaser

data class EditorialBottomSheetData(val editorialPageTeaser: EditorialPageTeaser) :
    BottomSheetData(
        editorialPageTeaser.title,
        editorialPageTeaser.subtitle
    )
