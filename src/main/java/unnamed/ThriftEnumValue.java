package unnamed;

/**
 * An enum constant with the number it has on the wire.
 */
public interface ThriftEnumValue {
    int getValue();
}
