package com.music.gbwhatsapp.gblatestversion.web;

/**
 * Direction passed to onUpOrCancelMotionEvent; STOP means no current movement.
 */
public enum ScrollDirection {STOP, UP, DOWN}
