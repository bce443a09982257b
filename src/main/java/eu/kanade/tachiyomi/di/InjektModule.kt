/*
 * Marker interface with no members; PreferenceModule implements it.
 */
package eu.kanade.tachiyomi.di

interface InjektModule
