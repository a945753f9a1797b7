/*
 * Declares two fragment entry points and a builder that must receive the app component before
 * build() returns the component.
 */
package com.lanvonex.mobile.trailer.component

import app.di.AppComponent
import com.lanvonex.mobile.series.inject.SeriesDetailFragment
import com.lanvonex.mobile.trailer.dagger.SeasonFragment

/**
 * Dependency injection component for VOD series episodes.
 */
interface VodEpisodesComponent {

    fun onEvent(fragment: SeriesDetailFragment)

    /**
     * Takes a season fragment. The explicit Unit return type means it returns nothing.
     */
    fun bindStateFactory(fragment: SeasonFragment): Unit

    interface Builder {

        /**
         * Returns the builder, so this call chains directly into build().
         */
        fun withDependencies(appComponent: AppComponent): Builder

        fun build(): VodEpisodesComponent
    }
}
