// Stand-in for Minecraft's ResourceLocation: only what wuxia_block calls.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        // Accepts any strings; Minecraft rejects characters outside its allowed set.
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation withDefaultNamespace(String path) {
        return new ResourceLocation("minecraft", path);
    }

    public String getNamespace() { return namespace; }

    public String getPath() { return path; }

    public String toLanguageKey() { return namespace + "." + path; }

    @Override
    public String toString() { return namespace + ":" + path; }
}
