/*
 * Exposes one colour resource id as a static field.
 */
package com.selvavio.liangdeng.audio;

/**
 * Resource id kept as a constant; it must match the packaged resources.
 */
public final class AudioColorIds {
  public static final int colorId = R.color.backgroundColor;
}
