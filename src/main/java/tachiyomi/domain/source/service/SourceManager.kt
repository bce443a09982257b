package tachiyomi.domain.source.service

import eu.kanade.tachiyomi.source.Source

/** Finds the app's sources by id. */
interface SourceManager {

    fun get(sourceKey: Long): Source?

    /** The source, or a [tachiyomi.domain.source.model.StubSource] standing for a missing one. */
    fun getOrStub(sourceKey: Long): Source
}
