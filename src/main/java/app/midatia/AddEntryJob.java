/*
 * Applies a note as a label to one entry and keeps the owner's lists in step. The entry is
 * inserted into, relabelled in or removed from filteredList depending on whether the note is empty
 * and whether the entry is already listed, and the items at the same index in fullList and
 * tempList are relabelled in every case. a rebuilds the job with a new continuation, and g runs a
 * and then o. o returns filteredList when filterActive is set, otherwise fullList.
 */
package app.midatia;

import brew.BrewMetrics;
import java.util.Iterator;

public final class AddEntryJob extends u9.h_2 implements aa.p_2 {
    public final String note;
    public final BrewMetrics entry;
    public final MidaTiaViewModel owner;

    public AddEntryJob(MidaTiaViewModel midaTiaViewModel, BrewMetrics brewMetrics, String note, s9.d_2 continuation) {
        super(2, continuation);
        this.owner = midaTiaViewModel;
        this.entry = brewMetrics;
        this.note = note;
    }

    @Override
    public final s9.d_2 a(Object scope, s9.d_2 continuation) {
        BrewMetrics entry = this.entry;
        String note = this.note;
        return new AddEntryJob(this.owner, entry, note, continuation);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((AddEntryJob) a(scope, (s9.d_2) completion)).o(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object o(Object result) {
        int filteredIndex;
        Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ba.i_2.L0(result);
        MidaTiaViewModel midaTiaViewModel = this.owner;
        // The entry must be in fullList. fullIndex is reused below for both fullList and tempList,
        // which relies on those two lists sharing indexes, and -1 would make those get calls
        // throw.
        int fullIndex = midaTiaViewModel.fullList.indexOf(this.entry);
        BrewMetrics brewMetrics = this.entry;
        CharSequence charSequence = brewMetrics.comment;
        // Only an entry with a non-empty comment is looked up in filteredList; an unlabelled one
        // is taken as absent and gets -1.
        if (!(charSequence == null || charSequence.length() == 0)) {
            filteredIndex = midaTiaViewModel.filteredList.indexOf(brewMetrics);
        } else {
            filteredIndex = -1;
        }
        boolean inserted = false;
        String label = this.note;
        // A non-empty note on an unlisted entry labels it and inserts it in time order. For
        // example, with timestamps [100, 300, 500] a new 400 stops at i = 2, giving [100, 300,
        // 400, 500]. A timestamp later than all others is appended below.
        if (label.length() > 0 && filteredIndex == -1) {
            brewMetrics.setLabel(label);
            // Keep the filtered list ordered by timestamp
            if (!midaTiaViewModel.filteredList.isEmpty()) {
                Iterator it = midaTiaViewModel.filteredList.iterator();
                int i = 0;
                while (it.hasNext()) {
                    int next = i + 1;
                    if (((BrewMetrics) it.next()).timestamp > brewMetrics.timestamp) {
                        midaTiaViewModel.filteredList.add(i, brewMetrics);
                        inserted = true;
                        break;
                    }
                    i = next;
                }
            }
            if (!inserted) {
                midaTiaViewModel.filteredList.add(brewMetrics);
            }
        } else if (!(label.length() > 0) || filteredIndex == -1) {
            if ((label.length() == 0) && filteredIndex != -1) {
                midaTiaViewModel.filteredList.remove(filteredIndex);
            }
        } else {
            ((BrewMetrics) midaTiaViewModel.filteredList.get(filteredIndex)).setLabel(label);
        }
        ((BrewMetrics) midaTiaViewModel.fullList.get(fullIndex)).setLabel(label);
        ((BrewMetrics) midaTiaViewModel.tempList.get(fullIndex)).setLabel(label);
        if (midaTiaViewModel.filterActive) {
            return midaTiaViewModel.filteredList;
        }
        return midaTiaViewModel.fullList;
    }
}
