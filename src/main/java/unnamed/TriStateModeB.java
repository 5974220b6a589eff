/*
 * Three constants ZERO, ONE and TWO hold the ints 0, 1 and 2; no other instance can be built
 * outside, and getValue returns the held int.
 */
package unnamed;

import org.apache.thrift.TEnum;

/**
 * 三状态
 */
public class TriStateModeB implements TEnum {
  public static final TriStateModeB ZERO = new TriStateModeB(0);

  public static final TriStateModeB ONE = new TriStateModeB(1);

  public static final TriStateModeB TWO = new TriStateModeB(2);

  private final int value;

  private TriStateModeB(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return this.value;
  }
}
