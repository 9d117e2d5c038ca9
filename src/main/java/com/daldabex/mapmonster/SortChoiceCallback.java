/*
 * Handles a pick in the sort dialog. The chosen row index is stored as sortOrder, the page is
 * reset to 1 and reloaded, and the dialog is dismissed; returning true accepts the choice.
 */
package com.daldabex.mapmonster;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice;

class SortChoiceCallback implements ListCallbackSingleChoice
{
    final ActivitySearch activity;

    SortChoiceCallback(ActivitySearch activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text)
    {
        activity.sortOrder=which;
        activity.currentPage=1;
        activity.loadPage(activity.currentPage);
        dialog.dismiss();
        return true;
    }
}
