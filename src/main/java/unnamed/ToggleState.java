package unnamed;

import org.apache.thrift.TEnum;

/**
 * Enum values for the Thrift wire format: ON is sent as 0 and OFF as 1. The numbers must not
 * change.
 */
public class ToggleState
implements TEnum {
    public static final ToggleState ON = new ToggleState(0);
    public static final ToggleState OFF = new ToggleState(1);
    private final int value;

    private ToggleState(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
