/*
 * Sorts lists of VaultEntity so those holding at least one important conversation come first. Each
 * list is scanned until its first flagged entry, and the two results are compared with the
 * arguments reversed.
 */
package app.alert.service;

import app.shield.VaultEntity;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

// Orders lists that contain an important conversation first.
public final class ActiveAlertComparator implements Comparator {
    /**
     * The reversed order puts true first: if first is flagged and second is not,
     * compareValues(false, true) returns -1, so first sorts earlier. Equal flags give 0.
     */
    @Override
    public final int compare(Object first, Object second) {
        boolean secondImportant;
        // Starts true so the early return inside the loop can use it as it stands; only a scan
        // that finds no flagged entry sets it to false.
        boolean firstImportant = true;
        List list = (List) second;
        if (list != null && list.isEmpty()) {
            secondImportant = false;
        } else {
            Iterable iterable = list;
            Iterator iterator = iterable.iterator();
            secondImportant = false;
            while (iterator.hasNext()) {
                if (((VaultEntity) iterator.next()).isImportantConversation()) {
                    secondImportant = true;
                    break;
                }
            }
        }
        Boolean secondValue = Boolean.valueOf(secondImportant);
        List firstList = (List) first;
        if (firstList != null && firstList.isEmpty()) {
            firstImportant = false;
        } else {
            Iterable firstIterable = firstList;
            Iterator firstIterator = firstIterable.iterator();
            while (firstIterator.hasNext()) {
                if (((VaultEntity) firstIterator.next()).isImportantConversation()) {
                    return kotlin.comparisons.ComparisonsKt.compareValues(secondValue, Boolean.valueOf(firstImportant));
                }
            }
            firstImportant = false;
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(secondValue, Boolean.valueOf(firstImportant));
    }
}
