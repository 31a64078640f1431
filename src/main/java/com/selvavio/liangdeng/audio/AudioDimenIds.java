package com.selvavio.liangdeng.audio;

/**
 * Resource id kept as a constant; it must match the packaged resources.
 */
public final class AudioDimenIds {
  public static final int dimenId = 2131034208;
}
