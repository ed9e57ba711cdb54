/*
 * Supplies the effects; each call returns new instances.
 */
package com.example.asp_win_7.makemeold.model;

public class AppEffectFactory {
    /** The app's effects. */
    public static Effect[] getEffects() {
        return new Effect[] {new OldEffect()};
    }
}
