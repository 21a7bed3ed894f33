// Stand-in for the rewarded-ad service; the ad service is not rebuilt and has no ad to give.
package unnamed;

public final class RewardedAdService {
    public static String load(String adUnit) {
        return "no ad available";
    }
}
