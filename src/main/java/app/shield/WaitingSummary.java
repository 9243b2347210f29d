/*
 * Holds five notification counts and renders two of them, conversations and other alerts, as a
 * short English sentence. describe reads only those two counts; all five take part in equality,
 * hashing and toString. describe builds a singular or plural phrase for each positive count,
 * finishes the list through GameStatusHelper.finalizeBuilder, then joins the result.
 */
package app.shield;

import app.alerts.GameStatusHelper;
import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;


public final class WaitingSummary {
    public static final ConversationGrouper GROUPER = ConversationGrouper.INSTANCE;
    public final int conversationCount;
    public final int messageCount;
    public final int otherAlertCount;
    public final int priorityConversationCount;
    public final int notificationCount;

    public WaitingSummary(
            int conversationCount,
            int messageCount,
            int otherAlertCount,
            int priorityConversationCount,
            int notificationCount
    ) {
        this.conversationCount = conversationCount;
        this.messageCount = messageCount;
        this.otherAlertCount = otherAlertCount;
        this.priorityConversationCount = priorityConversationCount;
        this.notificationCount = notificationCount;
    }

    public final String describe() {
        // Capacity 10 is only the initial backing size; at most two phrases are added here.
        ListBuilder parts = new ListBuilder(10);
        if (conversationCount > 0) {
            (parts).add(conversationCount + " conversation" + (conversationCount == 1 ? "" : "s"));
        }
        if (otherAlertCount > 0) {
            (parts).add(otherAlertCount + " other alert" + (otherAlertCount == 1 ? "" : "s"));
        }
        ListBuilder chunked = GameStatusHelper.finalizeBuilder(parts);
        if (chunked.isEmpty()) {
            // Reached when the finished list has no phrases, for example when both counts are
            // zero.
            return "Nothing is waiting";
        }
        if (chunked.size() == 1) {
            return CollectionsKt.single((java.util.List) chunked) + " waiting";
        }
        // If the finished list holds both phrases, dropLast leaves the first one. Conversations 2
        // and other alerts 1 then give "2 conversations and 1 other alert waiting". Limit -1 means
        // no truncation, so the "..." marker is never used.
        return CollectionsKt.joinToString(
                CollectionsKt.dropLast(chunked, 1),
                ", ",
                "",
                "",
                -1, "...",
                null) + " and " + CollectionsKt.last((java.util.List) chunked) + " waiting";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WaitingSummary)) {
            return false;
        }
        WaitingSummary other = (WaitingSummary) o;
        if (conversationCount != other.conversationCount) {
            return false;
        }
        if (messageCount != other.messageCount) {
            return false;
        }
        if (otherAlertCount != other.otherAlertCount) {
            return false;
        }
        if (priorityConversationCount != other.priorityConversationCount) {
            return false;
        }
        return notificationCount == other.notificationCount;
    }

    @Override
    public final int hashCode() {
        // Folds the counts in declaration order with multiplier 31, matching the fields compared
        // in equals.
        int hash = Integer.hashCode(conversationCount) * 31;
        hash = (hash + Integer.hashCode(messageCount)) * 31;
        hash = (hash + Integer.hashCode(otherAlertCount)) * 31;
        hash = (hash + Integer.hashCode(priorityConversationCount)) * 31;
        return Integer.hashCode(notificationCount) + hash;
    }

    @Override
    public final String toString() {
        return "WaitingSummary(conversationCount=" + conversationCount + ", messageCount=" + messageCount
                + ", otherAlertCount=" + otherAlertCount + ", priorityConversationCount=" + priorityConversationCount
                + ", notificationCount=" + notificationCount + ")";
    }
}
