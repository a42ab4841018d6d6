/*
 * Parses a JSON file from the app's assets into a ChatConfig with Gson.
 */
package configs;

import com.drarelia.livevideocall.randomchat.babe_utils.babe_Class;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import admanager.ChatConfig;

/**
 * Reads the QuickBlox chat configuration from an asset.
 */
public class ConfigUtils {
    public static ChatConfig loadConfig(String asset) throws IOException {
        // This relies on the Application instance existing. A missing asset throws IOException to
        // the caller, and try-with-resources closes the reader even if parsing fails.
        try (Reader reader = new InputStreamReader(babe_Class.getInstance().getAssets().open(asset), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, ChatConfig.class);
        }
    }
}
