/*
 * Base list adapter for contact grids that keeps its own reference to the contact list next to the
 * one passed to ArrayAdapter. Subclasses supply the real row views. Counting reads the kept
 * reference, while item access and reordering go through ArrayAdapter.
 */
package com.valvitix.call;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;

public abstract class ContactArrayAdapter extends ArrayAdapter
{

    public ContactArrayAdapter(Context context, ArrayList arraylist)
    {
        super(context, 0, arraylist);
        this.context = context;
        contacts = arraylist;
    }

    public final CallEasyContact getContact(int i)
    {
        return (CallEasyContact)super.getItem(i);
    }

    public final ArrayList getContacts()
    {
        return contacts;
    }

    /**
     * Moves the item at i to index j, counting j after the removal, then logs the whole list. For
     * example, [A,B,C] with i=0 and j=2 becomes [B,C,A].
     */
    public final void swapContacts(int i, int j)
    {
        CallEasyContact calleasycontact = getContact(i);
        super.remove(calleasycontact);
        super.insert(calleasycontact, j);
        int k = 0;
        while(k < contacts.size()) 
        {
            Log.e("Adapter Swap", (new StringBuilder("i:")).append(k).append("  id:").append(((CallEasyContact)contacts.get(k)).getId()).append("  name:").append(((CallEasyContact)contacts.get(k)).getName()).toString());
            k++;
        }
    }

    public final void setContacts(ArrayList arraylist)
    {
        contacts = arraylist;
    }

    /**
     * The count comes from the kept list, so after setContacts it follows the new list.
     */
    @Override
    public int getCount()
    {
        return contacts.size();
    }

    @Override
    public Object getItem(int i)
    {
        return getContact(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if (view == null)
        {
            if (!(contacts.isEmpty()))
            {
                contacts.get(i);
                view = LayoutInflater.from(context).inflate(R.layout.gridview_item_list, null);
            }
        } 
        else
        {
            view = (LinearLayout)view;
        }
        return view;
    }

    private Context context;
    ArrayList contacts;
}
