/*
 * Shared hooks for list fragments (selection count, deselection, span change, sorting, item
 * replacement), each returning zero or doing nothing so subclasses override only what they
 * support.
 */
package app.tordalia.ui;

import java.util.ArrayList;

import model.MediaItem;

abstract public class BaseListFragment extends SimpleFragment
{
    public int getItemCount()
    {
        return 0;
    }

    public void deselectAll()
    {
    }

    public void onSpanChanged(int span)
    {
    }

    public void applyNameSort()
    {
    }

    public void applyCountSort()
    {
    }

    public void applyReverse()
    {
    }

    public void setItems(ArrayList<MediaItem> items)
    {

    }
}
