/* Stand-in for Minecraft's ResourcePackProfile (class_3288): a pack known by its id. */
package net.minecraft;

public class class_3288 {
    private final String id;

    public class_3288(String id) { this.id = id; }

    public String method_14463() { return id; }
}
