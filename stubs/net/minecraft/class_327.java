/* Stand-in for Minecraft's TextRenderer (class_327): the draw context prints text, so it holds nothing. */
package net.minecraft;

public class class_327 {
}
