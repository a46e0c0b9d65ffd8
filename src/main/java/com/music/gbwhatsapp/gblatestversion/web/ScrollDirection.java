package com.music.gbwhatsapp.gblatestversion.web;

/**
 * Direction passed to onDirectionChanged; STOP means no current movement.
 */
public enum ScrollDirection {STOP, UP, DOWN}
