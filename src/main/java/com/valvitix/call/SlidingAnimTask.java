package com.valvitix.call;

import android.os.AsyncTask;

/*
 * Run animation on asynchronous thread
 */
final class SlidingAnimTask extends AsyncTask
{

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        Integer ainteger[] = (Integer[])aobj;
        int i = layout.menuParams.leftMargin;
        int k;
        while (true)
        {
            // Example: start 0, step 20, open bound 100 gives 20, 40, 60, 80, 100, and the final
            // margin is clamped to rightEdge.
            int i1 = i + ainteger[0].intValue();
            if(i1 > layout.rightEdge)
            {
                k = layout.rightEdge;
            } else
            {
                i = i1;
                // Values below leftEdge end the loop and snap to leftEdge.
                if(i1 >= layout.leftEdge)
                {
                    Integer ainteger1[] = new Integer[1];
                    ainteger1[0] = Integer.valueOf(i);
                    publishProgress(ainteger1);
				    SlidingLayout.sleepBetweenSteps();
                    continue;
                }
                k = layout.leftEdge;
            }
            break;
        }
        // The direction of the step decides the final state; a zero step would count as closed,
        // and it would loop forever inside the range.
        if(ainteger[0].intValue() > 0)
        {
            layout.isOpen = true;
        } else
        {
            layout.isOpen = false;
        }
        return Integer.valueOf(k);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Integer integer = (Integer)obj;
        // onPostExecute sets the clamped final margin on the UI thread.
        layout.menuParams.leftMargin = integer.intValue();
        layout.menuView.setLayoutParams(layout.menuParams);
    }

    @Override
    protected final void onProgressUpdate(Object aobj[])
    {
        Integer ainteger[] = (Integer[])aobj;
        // Progress updates run on the UI thread, so view changes belong here and not in
        // doInBackground.
        layout.menuParams.leftMargin = ainteger[0].intValue();
        layout.menuView.setLayoutParams(layout.menuParams);
    }

    SlidingAnimTask(SlidingLayout sli)
    {
    	layout = sli;
    }
    
    final SlidingLayout layout;
}
