package unnamed;

/**
 * Element type and element count of a list on the wire.
 */
public class TList {
    public final byte elemType;
    public final int size;

    public TList(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
