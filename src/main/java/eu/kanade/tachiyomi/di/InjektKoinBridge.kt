package eu.kanade.tachiyomi.di
