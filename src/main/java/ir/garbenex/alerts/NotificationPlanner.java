/*
 * Static helpers for alert lists. They define a three-day staleness window, trim an ordered map to
 * its last 60 entries in iteration order, parse an alert's creation timestamp into an Instant, and
 * build a short signature string that separates alerts carrying a digest from those without one.
 * The helpers share no state and may be called in any order.
 */
package ir.garbenex.alerts;

import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class NotificationPlanner {
    public static final Duration STALE_AFTER;

    static {
        Duration ofDays = Duration.ofDays(3);
        STALE_AFTER = ofDays;
    }

    // Keeps only the 60 most recently inserted entries.
    public static LinkedHashMap capped(LinkedHashMap linkedHashMap) {
        // Maps with 60 or fewer entries come back as the same instance, not a copy, so callers may
        // get either the input map or a new one.
        if (linkedHashMap.size() <= 60) {
            return linkedHashMap;
        }
        Set entrySet = linkedHashMap.entrySet();
        // takeLast keeps the final 60 entries in the map's iteration order. Copying them into a
        // new LinkedHashMap keeps that order.
        List takeLast = CollectionsKt.takeLast(CollectionsKt.toList(entrySet), 60);
        int mapCapacity = MapsKt.mapCapacity(takeLast.size());
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(mapCapacity);
        Iterator it = ((Iterable) takeLast).iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            linkedHashMap2.put(entry.getKey(), entry.getValue());
        }
        return linkedHashMap2;
    }

    public static Instant created(AlertItemDto alertItemDto) {
        // OffsetDateTime.parse expects an ISO-8601 string that includes an offset. A missing or
        // malformed offset throws DateTimeParseException, and the exception is not caught here.
        Instant instant = OffsetDateTime.parse(alertItemDto.getCreatedAt()).toInstant();
        return instant;
    }

    public static String signature(AlertItemDto alertItemDto) {
        AlertDigestDto alertDigestDto = alertItemDto.getDigest();
        // A digest with count 5 and toChapter 12 yields "d:5:12". Every alert without a digest
        // gets the same signature "s".
        if (alertDigestDto != null) {
            return "d:" + alertDigestDto.getCount() + ":" + alertDigestDto.getToChapter();
        }
        return "s";
    }
}
