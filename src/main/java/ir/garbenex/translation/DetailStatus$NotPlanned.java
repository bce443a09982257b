/*
 * Detail status with no item, used through the shared INSTANCE; every NotPlanned equals every
 * other, so the hash is a fixed constant.
 */
package ir.garbenex.translation;

public final class DetailStatus$NotPlanned implements DetailStatus {
    public static final DetailStatus$NotPlanned INSTANCE = new DetailStatus$NotPlanned();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DetailStatus$NotPlanned)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 849913501;
    }

    @Override
    public final String toString() {
        return "NotPlanned";
    }
}
