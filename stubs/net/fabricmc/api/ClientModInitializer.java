/* Stand-in for Fabric Loader's ClientModInitializer: what a mod's client entrypoint implements. */
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
