/*
 * Draws an indeterminate spinner over the whole window of the activity it is built with. The
 * constructor adds a full-size centred layer holding the spinner to the root view and starts
 * hidden. show darkens the layer and reveals the spinner, hide makes both invisible, and the layer
 * is never removed.
 */
package com.melratro.Activities;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.melratro.R;

public class ProgressBarHandler {
    private ProgressBar mProgressBar;
    RelativeLayout rl;
    private Context mContext;

    public ProgressBarHandler(Context context) {
       mContext =   context;
        // The context is cast to Activity, so any other Context throws ClassCastException; using
        // the root view lets the layer cover the toolbar as well as the content.
        ViewGroup layout = (ViewGroup) ((Activity) context).findViewById(android.R.id.content).getRootView();

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLargeInverse);
        mProgressBar.setIndeterminate(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
       rl = new RelativeLayout(context);
        rl.setGravity(Gravity.CENTER);
        rl.addView(mProgressBar);
        layout.addView(rl, params);
        hide();
    }
    public void show() {
        rl.setBackgroundColor(ContextCompat.getColor(mContext,R.color.black_opac));
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        rl.setBackgroundColor(ContextCompat.getColor(mContext,R.color.transparent1));
        mProgressBar.setVisibility(View.INVISIBLE);
    }

}
