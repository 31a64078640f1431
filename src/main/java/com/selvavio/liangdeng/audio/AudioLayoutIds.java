package com.selvavio.liangdeng.audio;

/**
 * Layout resource id; it must match the packaged resources.
 */
public final class AudioLayoutIds {
  public static final int layoutId = 2131427473;
}
