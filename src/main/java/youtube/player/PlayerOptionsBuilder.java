/*
 * Collects YouTube player parameters in a JSON object: the constructor fills in defaults with
 * autoplay, mute, controls and fs at 0 and the JS API at 1, controls can then switch the controls
 * on, and build wraps the object in PlayerOptions.
 */
package youtube.player;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerOptionsBuilder {

    @NotNull
    private final JSONObject builderOptions;

    private final void addInt(int value, String key) {
        try {
            this.builderOptions.put(key, value);
        } catch (JSONException e) {
            // The JSONException becomes an unchecked exception, so callers need no try or catch.
            throw new RuntimeException("Illegal JSON value " + key + ": " + value);
        }

    }

    @NotNull
    public final PlayerOptions build() {
        return new PlayerOptions(builderOptions);
    }

    @NotNull
    public final void controls() {
        // The put replaces the constructor's controls value of 0 with 1.
        addInt(1, "controls");
    }

    public PlayerOptionsBuilder() {
        builderOptions = new JSONObject();
        addInt(0, "autoplay");
        addInt(0, "mute");
        addInt(0, "controls");
        addInt(1, "enablejsapi");
        addInt(0, "fs");

        try {
            builderOptions.put("origin", "https://www.youtube.com");
        } catch (JSONException e) {
            throw new RuntimeException("Illegal JSON value origin: https://www.youtube.com");
        }

        addInt(0, "rel");
        addInt(0, "showinfo");
        addInt(3, "iv_load_policy");
        addInt(1, "modestbranding");
        addInt(0, "cc_load_policy");
    }

}
