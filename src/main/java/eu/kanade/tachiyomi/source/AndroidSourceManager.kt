/*
 * Looks up the given sources by id. get returns null for other ids, while getOrStub builds a
 * StubSource for such an id on first request and returns that cached stub on later calls.
 */
package eu.kanade.tachiyomi.source

import tachiyomi.domain.source.model.StubSource
import tachiyomi.domain.source.service.SourceManager

/** The app's sources (the backend is 7000); any other id gets a stub. */
class AndroidSourceManager(sources: List<Source>) : SourceManager {

    private val sources: Map<Long, Source> = sources.associateBy { it.id }

    private val stubs = mutableMapOf<Long, StubSource>()

    override fun get(sourceKey: Long): Source? = sources[sourceKey]

    override fun getOrStub(sourceKey: Long): Source =
        sources[sourceKey] ?: synchronized(stubs) {
            stubs.getOrPut(sourceKey) { StubSource(id = sourceKey, lang = "", name = "") }
        }
}
