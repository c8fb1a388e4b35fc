/*
 * Animates a sliding menu by moving its left margin in fixed steps on a background thread. Each
 * step is published to the UI thread, and the final margin is snapped to an edge at the end.
 * doInBackground also sets the layout's open state from the sign of the step.
 */
package com.valvitix.call;

import android.os.AsyncTask;

/*
 * Run animation on asynchronous thread
 */
final class SlidingAnimTask extends AsyncTask
{

    @Override
    protected final Object doInBackground(Object params[])
    {
        // steps[0] is the signed pixel step and must not be zero, because a zero step never
        // carries the margin past either edge.
        Integer steps[] = (Integer[])params;
        int margin = layout.menuParams.leftMargin;
        int finalMargin;
        while (true)
        {
            // Example: start 0, step 20, open bound 100 gives 20, 40, 60, 80, 100, and the final
            // margin is clamped to rightEdge.
            int nextMargin = margin + steps[0].intValue();
            // For a negative step, starting at 0 with step -20 and leftEdge -100, the margins -20
            // to -100 are published. The next value, -120, ends the loop with finalMargin -100.
            if(nextMargin > layout.rightEdge)
            {
                finalMargin = layout.rightEdge;
            } else
            {
                margin = nextMargin;
                // Values below leftEdge end the loop and snap to leftEdge.
                if(nextMargin >= layout.leftEdge)
                {
                    Integer progress[] = new Integer[1];
                    progress[0] = Integer.valueOf(margin);
                    publishProgress(progress);
				    SlidingLayout.sleepBetweenSteps();
                    continue;
                }
                finalMargin = layout.leftEdge;
            }
            break;
        }
        // The open flag is set on the worker thread, before onPostExecute applies the final
        // margin.
        if(steps[0].intValue() > 0)
        {
            layout.isOpen = true;
        } else
        {
            layout.isOpen = false;
        }
        return Integer.valueOf(finalMargin);
    }

    /**
     * Runs on the UI thread and applies the clamped edge, so the menu always ends exactly at
     * leftEdge or rightEdge.
     */
    @Override
    protected final void onPostExecute(Object result)
    {
        Integer finalMargin = (Integer)result;
        layout.menuParams.leftMargin = finalMargin.intValue();
        layout.menuView.setLayoutParams(layout.menuParams);
    }

    /**
     * Runs on the UI thread for each published step. Setting the params again makes the new margin
     * take effect.
     */
    @Override
    protected final void onProgressUpdate(Object values[])
    {
        Integer margins[] = (Integer[])values;
        layout.menuParams.leftMargin = margins[0].intValue();
        layout.menuView.setLayoutParams(layout.menuParams);
    }

    SlidingAnimTask(SlidingLayout slidingLayout)
    {
    	layout = slidingLayout;
    }
    
    final SlidingLayout layout;
}
