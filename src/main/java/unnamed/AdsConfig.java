package unnamed;

/**
 * Whether ads are shown in the game.
 */
public class AdsConfig {

    public static boolean isEnabled() {
        return true;
    }
}
