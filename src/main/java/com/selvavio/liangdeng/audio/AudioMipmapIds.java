package com.selvavio.liangdeng.audio;

/**
 * Two icon resource ids; both must match the packaged resources.
 */
public final class AudioMipmapIds {
  public static final int iconIdOne = 2131558430;
  public static final int iconIdTwo = 2131558431;
}
