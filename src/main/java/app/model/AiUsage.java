/*
 * Carries a daily usage quota as three ints: the limit, the count used today and the amount
 * remaining. The three counts are stored as received and are not derived from one another.
 */
package app.model;

import app.util.ModelHelpers;

public final class AiUsage {
    private int daily_limit;
    private int remaining;
    private int used_today;

    public final int getDailyLimit() {
        return daily_limit;
    }

    public final int getRemaining() {
        return remaining;
    }

    public final int getUsedToday() {
        return used_today;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiUsage)) {
            return false;
        }
        AiUsage o = (AiUsage) obj;
        return this.used_today == o.used_today && this.daily_limit == o.daily_limit && this.remaining == o.remaining;
    }

    @Override
    public final int hashCode() {
        // The helper mixes daily_limit onto used_today times 31, and remaining is then added last
        // with no multiplier; equals compares the same three ints.
        return Integer.hashCode(this.remaining) + ModelHelpers.hashInt(this.daily_limit, Integer.hashCode(this.used_today) * 31, 31);
    }

    @Override
    public final String toString() {
        return "AiUsageData(used_today=" + this.used_today + ", daily_limit=" + this.daily_limit + ", remaining=" + this.remaining + ")";
    }
}
