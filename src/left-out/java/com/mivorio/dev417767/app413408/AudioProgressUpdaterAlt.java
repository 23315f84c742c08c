/*
 * Updates the Audio52077 seek bar and elapsed-time text from the playback service. It posts
 * audio.progressRunnable again after 1000 ms only while the service is playing, so updates stop
 * once playback stops. Nothing happens while no service is bound.
 */
package com.mivorio.dev417767.app413408;

// Referenced classes of package com.mivorio.dev417767.app413408:
    //            Audio52077

final class AudioProgressUpdaterAlt
    implements Runnable
{

    AudioProgressUpdaterAlt(Audio52077 audio52077)
    {
        audio = audio52077;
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
                audio.setPlayerProgress(Audio52077.pad(position));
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
            Audio52077.refreshProgress();
        }
    }

    final Audio52077 audio;
}
