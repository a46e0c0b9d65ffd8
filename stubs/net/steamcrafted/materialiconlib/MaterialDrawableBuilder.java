package net.steamcrafted.materialiconlib;

/**
 * Stand-in for the Material icon library (not served by the registry): the icon names used.
 */
public class MaterialDrawableBuilder {
    public enum IconValue {SHUFFLE, REPEAT, REPEAT_ONCE, REPEAT_OFF}
}
