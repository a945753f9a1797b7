package app.di.module

import dagger.Module

/** The cast bindings of the app graph: the cast media modules CastMediaModule and CastMediaInfoModule together. */
@Module(includes = [CastMediaModule::class, CastMediaInfoModule::class])
class CastBaseModule
