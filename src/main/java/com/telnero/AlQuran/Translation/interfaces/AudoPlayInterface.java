/*
 * Callback for requesting playback, autoplay or download of one ayat's audio.
 */
package com.telnero.AlQuran.Translation.interfaces;

public interface AudoPlayInterface {
    public void AudioPlay(int surah_id, int ayatid, boolean isAutoPlay, boolean isDownload, boolean isPlay, int index);
}
