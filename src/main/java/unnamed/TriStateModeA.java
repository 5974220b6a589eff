/*
 * Three constants ZERO, ONE and TWO wrap the ints 0, 1 and 2; the private constructor stops
 * outside code creating others, and getValue returns the int.
 */
package unnamed;

import org.apache.thrift.TEnum;

/**
 * 三状态
 */
public class TriStateModeA implements TEnum {
  public static final TriStateModeA ZERO = new TriStateModeA(0);

  public static final TriStateModeA ONE = new TriStateModeA(1);

  public static final TriStateModeA TWO = new TriStateModeA(2);

  private final int value;

  private TriStateModeA(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return this.value;
  }
}
