package unnamed;

/**
 * A round step over a shared CipherState. BitsliceTransform implements transform, RoundTransform
 * permute; the other method does nothing.
 */
interface BlockCipher {
    /**
     * Both defaults are empty, so calling the method a class does not implement leaves output
     * untouched.
     */
    default void transform(byte[] input, byte[] output) {
    }

    default void permute(byte[] input, byte[] output) {
    }
}
