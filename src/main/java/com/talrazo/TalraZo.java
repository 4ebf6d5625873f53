/*
 * Client-only entry point with an empty initializer; MOD_ID holds the "talrazo" identifier string.
 */
package com.talrazo;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TalraZo implements ClientModInitializer {
    public static final String MOD_ID = "talrazo";

    @Override
    public void onInitializeClient() {
    }
}
