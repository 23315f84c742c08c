/*
 * Each run sets the progress bar to the service's position and passes access$3000's text form of
 * it to access$5600. It then reposts activity.progressUpdater one second later while playing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable2
implements Runnable
{
ProgressUpdateRunnable2(Audio52125 paramArg)
{
super();
activity = paramArg;
}

@Override
public final void run()
{
if (activity.audioService == null) {
return;
}
if (activity.progressBar != null)
{
int i = activity.audioService.getCurrentPosition();
// A position of -1 is shown as 0:00.
if (i != -1)
{
activity.progressBar.setProgress(i);
Audio52125.access$5600(activity, Audio52125.access$3000(i));
}
else
{
activity.progressBar.setProgress(i);
Audio52125.access$5600(activity, "0:00");
}
if (activity.audioService.isPlaying()) {
activity.progressBar.postDelayed(activity.progressUpdater, 1000L);
}
}
else
{
Audio52125.access$3900();
}
}
    final Audio52125 activity;
}
