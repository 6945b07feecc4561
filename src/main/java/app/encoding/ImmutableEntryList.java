package app.encoding;

public final class ImmutableEntryList extends CampaignUpdate {
    public final transient Object[] entries;
    public final transient int offset;
    public final transient int length;

    /**
     * Index i reads entries[2*i + offset]. For example, with offset 1, index 2 reads slot 5.
     */
    public ImmutableEntryList(Object[] objArr, int offset, int length) {
        this.entries = objArr;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        AlvoVanViewModel.checkIndex(index, this.length);
        // entries are stored in pairs; read the slot at the given offset within the pair
        Object obj = this.entries[index + index + this.offset];
        // Throws NullPointerException on a null slot, so get never returns null.
        obj.getClass();
        return obj;
    }

    public final int size() {
        return this.length;
    }
}
