package unnamed;

/**
 * Name of a struct as written by a Protocol.
 */
public class StructDesc {
    public final String name;

    public StructDesc(String name) {
        this.name = name;
    }
}
