/*
 * Callback that receives the new immersive-mode state as a boolean.
 */
package unnamed;

public interface ImmersiveModeListener {
    void onImmersiveModeUpdated(boolean immersive);
}
