/*
 * Holds two ints with defaults of 3 and 7. It is built either directly, with both defaults, or
 * from decoded input through the mask constructor, and it is compared, hashed and printed by
 * value.
 */
package ir.garbenex.source.backend;

import kotlinx.serialization.Serializable;

@Serializable
public final class AccessConfigDto {
    public static final AccessConfigDto$Companion Companion = new AccessConfigDto$Companion();

    public final int freeSampleCount;

    public final int earlyAccessDays;

    // seen0 carries one bit per field that was present in the decoded input
    public AccessConfigDto(final int seen0, final int freeSampleCount, final int earlyAccessDays) {
        // Bit 1 stands for element 0. When the bit is clear the argument is ignored and 3 is used,
        // the same default the serializer skips when encoding.
        if ((seen0 & 1) == 0) {
            this.freeSampleCount = 3;
        } else {
            this.freeSampleCount = freeSampleCount;
        }
        // Bit 2 stands for element 1, which defaults to 7.
        if ((seen0 & 2) == 0) {
            this.earlyAccessDays = 7;
        } else {
            this.earlyAccessDays = earlyAccessDays;
        }
    }

    public AccessConfigDto() {
        this.freeSampleCount = 3;
        this.earlyAccessDays = 7;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this==other) return true;
        if (!(other instanceof AccessConfigDto)) return false;
        final AccessConfigDto dto = (AccessConfigDto) other;
        if (this.freeSampleCount != dto.freeSampleCount) return false;
        return this.earlyAccessDays == dto.earlyAccessDays;
    }

    @Override
    public final int hashCode() {
        // Example: 3 and 7 give 3*31+7 = 100.
        return this.freeSampleCount * 31 + this.earlyAccessDays;
    }

    @Override
    public final String toString() {
        return "AccessConfigDto(freeSampleCount=" + this.freeSampleCount + ", earlyAccessDays=" + this.earlyAccessDays + ")";
    }
}
