/*
 * Names seven ad places, each constant holding a fixed lowercase string key, set once in its
 * constructor and returned by getType.
 */
package fakegps.fakelocation.gpsfaker.ad;

public enum AdPlaceType {
   HOME("home"),
   EXIT_APP_DLG("exitapp"),
   CHANGE_GPS("change_gps"),
   SEARCH_MAIN("search_main"),
   MY_LOCATION("my_location"),
   HISTORY_MAIN("history_main"),
   SPLASH("splash");

   private String type;

   private AdPlaceType(String type) {
      this.type = type;
   }

   public final String getType() {
      return this.type;
   }
}
