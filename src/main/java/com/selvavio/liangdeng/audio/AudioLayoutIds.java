/*
 * Exposes the floating audio view's layout resource id as a constant.
 */
package com.selvavio.liangdeng.audio;

public final class AudioLayoutIds {
  public static final int layoutId = R.layout.view_audio_float;
}
