/*
 * Holds the pause and play icon resource ids for the audio controls.
 */
package com.selvavio.liangdeng.audio;

public final class AudioMipmapIds {
  public static final int pauseIconId = R.mipmap.icon_playdetails_pause;
  public static final int playIconId = R.mipmap.icon_playdetails_play;
}
