/*
 * Names seven ad placements, mostly prefixed by a letter group; each holds a fixed string key, set
 * in its constructor and returned by getType.
 */
package fakegps.fakelocation.gpsfaker.ad;

public enum AdPlacementType {
   GROUP_A_FUNCTION("Function"),
   GROUP_A_SEARCH("Search"),
   GROUP_B_STARTFAKE("StartFake"),
   GROUP_C_STOPFAKE("StopFake"),
   GROUP_C_FAVORITE("Favorite"),
   GROUP_D_FUNCTION("MainFunc"),
   UNLOCK_VIP_FEATURE("vip_feature");

   private String type;

   private AdPlacementType(String type) {
      this.type = type;
   }

   public final String getType() {
      return this.type;
   }
}
