/*
 * Provides three descending comparators, chosen by classId. 0 orders articles newest first by
 * publish time, 1 orders lists of updates by the fetch time of each list's first item, and any
 * other value orders single updates by fetch time. Every case passes the second argument to
 * compareValues first, which reverses the natural order.
 */
package ir.garbenex.home;

import ir.garbenex.news.NewsLogic;
import ir.garbenex.source.backend.ArticleDto;

import java.time.Instant;
import java.time.ZoneId;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class FreshRail$select$$inlined$sortedByDescending$1 implements Comparator {
    public final /* synthetic */ int classId;

    public /* synthetic */ FreshRail$select$$inlined$sortedByDescending$1(int i) {
        this.classId = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.classId) {
            case 0:
                ArticleDto dto = (ArticleDto) second;
                ZoneId id = NewsLogic.getTEHRAN();
                Instant parsedSecond = NewsLogic.parseInstant(dto.getPublishedAt());
                // A null parse result falls back to Instant.EPOCH, so an article without a
                // parsable date is compared as if it had been published at the epoch and does not
                // throw.
                if (parsedSecond == null) {
                    parsedSecond = Instant.EPOCH;
                }
                Instant parsedFirst = NewsLogic.parseInstant(((ArticleDto) first).getPublishedAt());
                if (parsedFirst == null) {
                    parsedFirst = Instant.EPOCH;
                }
                return ComparisonsKt.compareValues(parsedSecond, parsedFirst);
            case 1:
                // CollectionsKt.first throws on an empty list, so every list sorted with case 1
                // must hold at least one update. Example: if the first items have fetch times 100
                // and 200, compare(a, b) returns compareValues(200, 100), which is positive, so b
                // sorts first.
                return ComparisonsKt.compareValues(((UpdateFact) CollectionsKt.first((List) second)).getFetchedAtMs(), ((UpdateFact) CollectionsKt.first((List) first)).getFetchedAtMs());
            default:
                return ComparisonsKt.compareValues(((UpdateFact) second).getFetchedAtMs(), ((UpdateFact) first).getFetchedAtMs());
        }
    }
}
