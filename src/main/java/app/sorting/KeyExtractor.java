package app.sorting;

import java.util.Comparator;

import brew.BrewDraft;

/**
 * Primary order of the add-brew device list: by device name. ModeComparator breaks its ties.
 */
public final class KeyExtractor implements Comparator {
    public final int kind;

    public KeyExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((BrewDraft) obj).name.compareTo(((BrewDraft) obj2).name);
    }
}
