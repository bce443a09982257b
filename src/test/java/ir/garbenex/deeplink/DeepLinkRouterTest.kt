/*
 * Checks DeepLinkRouter.parse on link strings, each of which either becomes a DeepLinkRoute value
 * or null. It covers news query parameters, a plus sign in a path, rejected hosts, schemes and
 * segments, and how reader parameters are cleaned up.
 */
package ir.garbenex.deeplink

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DeepLinkRouterTest {
    @Test
    fun `news reads its segment and topic, news search its query and scope`() {
        assertEquals(DeepLinkRoute.News("articles", "anime"), DeepLinkRouter.parse("garbenex://news?segment=articles&topic=anime"))
        // The query is percent-encoded UTF-8, and its "+" decodes to a space.
        assertEquals(DeepLinkRoute.NewsSearch("وان پیس", "articles"), DeepLinkRouter.parse("garbenex://news/search?q=%D9%88%D8%A7%D9%86+%D9%BE%DB%8C%D8%B3&scope=articles"))
        // A missing q becomes empty, and the unknown scope "comics" becomes "all".
        assertEquals(DeepLinkRoute.NewsSearch("", "all"), DeepLinkRouter.parse("garbenex://news/search?scope=comics"))
    }

    @Test
    fun `a plus in a path segment stays a plus`() {
        // Unlike in a query, "+" here stays as it is; the #chapters fragment sets chapters to
        // true.
        assertEquals(DeepLinkRoute.Manga("c++-primer", chapters = true), DeepLinkRouter.parse("garbenex://manga/c++-primer#chapters"))
    }

    @Test
    fun `unknown hosts, other schemes and extra segments are not routes`() {
        assertNull(DeepLinkRouter.parse("garbenex://downloads"))
        assertNull(DeepLinkRouter.parse("https://news"))
        // browse is rejected when it has the extra segment "all".
        assertNull(DeepLinkRouter.parse("garbenex://browse/all"))
    }

    @Test
    fun `a reader page below 1 is dropped`() {
        // page=0 becomes null, while refresh=1 becomes true.
        assertEquals(DeepLinkRoute.Read(42, null, refresh = true), DeepLinkRouter.parse("garbenex://read/42?page=0&refresh=1"))
    }
}
