/*
 * Stand-in for Minecraft's game window: opens the Resource Packs screen, then takes the user's input
 * as typed lines, one action each, and prints what the current screen draws.
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5375;

public class Main {
    private static final String HELP = "input: click X Y | press LABEL | type TEXT | scroll N | show | packs | quit";

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        int gameDir = Arrays.asList(args).indexOf("--gameDir");
        // Only --gameDir is read, and the working directory is used when it is missing;
        // Minecraft's main parses many more options.
        class_310 client = new class_310(Path.of(gameDir < 0 ? "" : args[gameDir + 1]));
        client.method_1520().method_14445();
        showPacks(client);
        System.out.println(HELP);

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int mouseX = 0;
        int mouseY = 0;
        for (String line; (line = input.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            String[] words = line.stripLeading().split(" ", 2);
            class_437 screen = client.currentScreen;
            try {
                if (words[0].equals("packs")) showPacks(client);
                else if (screen == null) System.out.println("no screen; 'packs' opens one");
                else switch (words[0]) {
                    case "click" -> {
                        String[] xy = words[1].trim().split("\\s+");
                        mouseX = Integer.parseInt(xy[0]);
                        mouseY = Integer.parseInt(xy[1]);
                        screen.method_25402(mouseX, mouseY, 0);
                    }
                    case "press" -> {
                        int[] centre = screen.centreOf(words[1].trim());
                        if (centre == null) System.out.println("no button labelled " + words[1].trim());
                        else screen.method_25402(mouseX = centre[0], mouseY = centre[1], 0);
                    }
                    case "type" -> {
                        if (!screen.type(words[1])) System.out.println("no text field has the focus");
                    }
                    case "scroll" -> screen.method_25401(mouseX, mouseY, 0, Integer.parseInt(words[1].trim()));
                    case "show" -> screen.method_25394(new class_332(), mouseX, mouseY, 0);
                    default -> System.out.println("not understood: " + line + "\n" + HELP);
                }
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                System.out.println("not understood: " + line + "\n" + HELP);
            }
        }
    }

    /** As the game's options screen does: the packs go to the options, and the screen is left. */
    private static void showPacks(class_310 client) {
        client.method_1507(new class_5375(client.method_1520(), manager -> {
            client.field_1690.method_49598(manager);
            client.method_1507(null);
        }, client.method_1479(), class_2561.method_43471("resourcePack.title")));
    }
}
