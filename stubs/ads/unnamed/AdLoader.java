package unnamed;

/**
 * Stand-in for the ad SDK's loader, which no registry serves: AdFailureCleanupTask only keeps it.
 */
public class AdLoader {
}
