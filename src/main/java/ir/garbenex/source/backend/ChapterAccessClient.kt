package ir.garbenex.source.backend

/** The access client under the name its chapter-access calls use. */
typealias ChapterAccessClient = ir.tapsell.sdk.tpsla.tpsla
