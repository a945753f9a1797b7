/*
 * Declares a member-less type that the Google purchase factory and implementation accept.
 */
package app.provider

interface VariantProvider {
}
