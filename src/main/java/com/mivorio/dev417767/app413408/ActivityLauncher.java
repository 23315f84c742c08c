/*
 * Starts screens through the ad manager. launch hands an intent to showInterstitialAd wrapped in
 * an IntentLauncher, and launchByName resolves a class name relative to the app package. If that
 * class is an Activity it goes the same route with FLAG_ACTIVITY_CLEAR_TOP; otherwise an instance
 * is made and each declared method named runIntent is invoked with the activity. Lookup and
 * reflection failures are caught, so an unknown name does nothing visible.
 */
package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityLauncher
{

    public ActivityLauncher()
    {
    }

    /**
     * Passes the intent on through the interstitial ad call, wrapped in an IntentLauncher together
     * with the activity.
     */
    public static void launch(Activity activity, Intent intent)
    {
        AdManager.isAdsEnabled();
        AdManager.showInterstitialAd(activity, new IntentLauncher(activity, intent));
    }

    public static void launchByName(Activity activity, String className, String label)
    {
        // Example: package com.example.app with className Settings gives com.example.app.Settings,
        // so className is relative to the package and may include subpackages.
        String fullName = (new StringBuilder()).append(activity.getPackageName()).append(".").append(className).toString();
        try
        {
            Class targetClass = Class.forName(fullName);
            if(Activity.class.isAssignableFrom(targetClass))
            {
                Intent intent = new Intent(activity, targetClass);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance back instead of stacking a
                // new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AdManager.isAdsEnabled();
                AdManager.showInterstitialAd(activity, new IntentLauncher(activity, intent));
            } else
            {
                // not an activity: call its runIntent(Activity) methods instead
                Object instance = targetClass.newInstance();
                // getDeclaredMethods covers only this class's own methods, not inherited ones, and
                // returns them in no fixed order.
                Method methods[] = targetClass.getDeclaredMethods();
                int count = methods.length;
                for(int j = 0; j < count; j++)
                {
                    Method method = methods[j];
                    if(method.getName().equals("runIntent"))
                        try
                        {
                            // An exception thrown inside runIntent is caught per call, so the
                            // remaining runIntent methods still run.
                            method.invoke(instance, new Object[] {
                                activity
                            });
                        }
                        catch(InvocationTargetException e) { }
                }

            }
        }
        catch(ClassNotFoundException e)
        {
            String message = (new StringBuilder()).append("Unknown class '").append(fullName).append("' for '").append(label).append("' activity.").toString();
        }
        catch(IllegalAccessException e) { }
        catch(InstantiationException e) { }
    }
}
