/*
 * Updates the Audio52076 seek bar and elapsed-time text from the playback service. It posts
 * audio.progressRunnable again after 1000 ms only while the service is playing, so updates stop
 * once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class AudioProgressUpdater2
    implements Runnable
{

    AudioProgressUpdater2(Audio52076 audio52076)
    {
        audio = audio52076;
    }

    @Override
    public final void run()
    {
        if(audio.service == null)
            return;
        if(audio.seekBar != null)
        {
            int position = audio.service.getCurrentPosition();
            // A position of -1 is still written to the seek bar, but the text shows "0:00" instead
            // of a value formatted by pad.
            if(position != -1)
            {
                audio.seekBar.setProgress(position);
                audio.setPlayerProgress(Audio52076.pad(position));
            } else
            {
                audio.seekBar.setProgress(position);
                audio.setPlayerProgress("0:00");
            }
            boolean playing = audio.service.isPlaying();
            if(playing)
                audio.seekBar.postDelayed(audio.progressRunnable, 1000L);
        } else
        {
            // Without a seek bar, the work is handed to the static refreshProgress.
            Audio52076.refreshProgress();
        }
    }

    final Audio52076 audio;
}
