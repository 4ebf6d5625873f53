/*
 * Adds a button labelled "Presets" to the client screen class_5375 by injecting at the end of its
 * method_25426. Pressing the button stores that screen in a field and opens a new PresetsScreen
 * built with it.
 */
package com.talrazo.mixin;

import com.talrazo.gui.PresetsScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5375;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_5375.class)
public abstract class PackScreenMixin extends class_437 {

    private class_437 presetsLastScreen = null;

    /**
     * Needed only so the class compiles against the class_437 constructor; Mixin merges these
     * members into class_5375 rather than instantiating this class.
     */
    protected PackScreenMixin() {
        super(class_2561.method_43470(""));
    }

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void addPresetsButton(CallbackInfo ci) {
        // The parent screen (class_5375 itself)
        class_5375 self = (class_5375)(Object)this;

        int btnWidth = 80;
        int btnHeight = 20;
        // With field_22789 = 320 and field_22790 = 240, the button sits at x = 235 and y = 214.
        int x = self.field_22789 - btnWidth - 5;
        int y = self.field_22790 - btnHeight - 6;

        this.method_37063(
            class_4185.method_46430(
                    class_2561.method_43470("Presets"),
                    button -> {
                        presetsLastScreen = self;
                        class_310.method_1551().method_1507(new PresetsScreen(self));
                    }
            ).method_46434(x, y, btnWidth, btnHeight).method_46431()
        );
    }
}
