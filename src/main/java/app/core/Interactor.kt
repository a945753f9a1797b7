package app.core

/** A use-case object of the purchase flows; destroy releases what it holds (nothing by default). */
interface Interactor {
    fun destroy() {}
}
