/*
 * Names four lettered reward groups plus a VIP unlock, each returning its fixed string key through
 * getType.
 */
package fakegps.fakelocation.gpsfaker.ad;

public enum AdRewardedType {
   GROUP_A("group_a"),
   GROUP_B("group_b"),
   GROUP_C("group_c"),
   GROUP_D("group_d"),
   UNLOCK_VIP_FEATURE("vip_feature");

   private String type;

   private AdRewardedType(String type) {
      this.type = type;
   }

   public final String getType() {
      return this.type;
   }
}
