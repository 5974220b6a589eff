package unnamed;

/**
 * Name, wire type and id of one struct field; type 0 marks the end of a struct's fields.
 */
public class FieldDesc {
    public final String name;
    public final byte type;
    public final short id;

    public FieldDesc(String name, byte type, short id) {
        this.name = name;
        this.type = type;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String name() {
        return name;
    }
}
